/*
 * Shows a two-column, horizontally scrolling editor in which reference sentences sit beside a
 * draft article, and paragraphs can be dragged into the draft, edited, inserted, deleted, undone
 * and redone. launch or launchWithKnowledge pack the extras, and initData reads them, builds the
 * RecyclerView and asks articleLoadPresenter for the saved draft. showArticleList parses that
 * draft into items, then picks the reference source: the knowledge list, a news detail or a
 * history article. When the reference arrives, loadSections builds both column holders. Each draft
 * change pushes a snapshot onto undoStack, and saveDraft writes the paragraphs back as <p> HTML
 * through articleSavePresenter.
 */
package com.elsaria.writing.pad.huawei.drag;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.assist.ArticleHisPresenter;
import com.galrofen.base.data.assist.AssistNewsContract;
import com.galrofen.base.data.assist.AssistNewsDetailPresenter;
import com.galrofen.base.data.assist.ArticleHisContract;
import com.galrofen.base.data.bean.ArticleDetailBean;
import com.galrofen.base.data.bean.ArticleHisInfo;
import com.galrofen.base.data.bean.ArticleHisInfoBean;
import com.galrofen.base.data.bean.AssistNewsDetailBean;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.db.ArticleDetailContract;
import com.galrofen.base.data.db.ArticleListContract;
import com.galrofen.base.data.db.ArticleLoadPresenter;
import com.galrofen.base.data.db.ArticleLocalDetail;
import com.galrofen.base.data.db.ArticleSavePresenterImpl;
import com.elsaria.writing.pad.huawei.ArticleParser;
import com.elsaria.writing.pad.huawei.DensityUtils;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.base.ResultCallback;
import com.elsaria.writing.pad.huawei.base.ViewClickListener;
import com.elsaria.writing.pad.huawei.drag.adapter.DragAdapter;
import com.elsaria.writing.pad.huawei.drag.helper.DragTouchHelper;
import com.elsaria.writing.pad.huawei.drag.helper.ItemScaler;
import com.elsaria.writing.pad.huawei.drag.entity.DragItem;
import com.elsaria.writing.pad.huawei.drag.entity.HeaderItem;
import com.elsaria.writing.pad.huawei.drag.entity.SectionTitle;
import com.elsaria.writing.pad.huawei.drag.listener.BaseItemDragListener;
import com.elsaria.writing.pad.huawei.drag.holder.AssistHolder;
import com.elsaria.writing.pad.huawei.drag.holder.OriginalHolder;
import com.elsaria.writing.pad.huawei.event.ArDuanImportEvent;
import com.elsaria.writing.pad.huawei.event.DragAssistArEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main logic for article editor
 */
@ContentView(R.layout.activity_article_drag)
public class ArticleDragActivity extends BaseActivity implements
		AssistNewsContract.View,
		ArticleHisContract.View,
		ArticleListContract.View,
		ArticleDetailContract.ArticleDetailView {
	/**
	 * Closes the activity and posts ArDuanImportEvent; its listener is attached in initData.
	 */
	@BindView(R.id.iv_close_activity)
	ImageView iv_close_activity;

	/**
	 * Horizontal list holding exactly two rows, the reference column first and the draft column
	 * second, as set by loadSections.
	 */
	@BindView(R.id.rv_main_content)
	RecyclerView rv_main_content;
	/**
	 * Key for loadArticleList and for DragDialogFragment; onEventMsg replaces it with the picked
	 * article's news id.
	 */
	private String articleCreateId;
	private ArticleLoadPresenter articleLoadPresenter;
	private ArticleHisContract.Presenter articleHisPresenter;
	/**
	 * Created fresh in showArticleList; saveDraft writes the serialized draft into it, so saving
	 * relies on showArticleList having run.
	 */
	private ArticleDetailBean articleDetail;
	private ArticleDetailContract.ArticleDetailPresenter articleSavePresenter;
	private DragTouchHelper dragTouchHelper;
	private DragAdapter itemAdapter;
	private ItemScaler zoomManager;
	/**
	 * Wraps draftHolderManager as the second row of itemAdapter.
	 */
	private HeaderItem draftAdapter;
	/**
	 * Wraps assistHolderManager as the first row of itemAdapter.
	 */
	private HeaderItem assistAdapter;
	private AssistHolder assistHolderManager;
	private OriginalHolder draftHolderManager;
	private DragDialogFragment dragDialog;
	private String newsUrl;
	private AssistNewsDetailPresenter textRelatePresenter;
	private ArrayList<String> knowledgeContent;
	private String title;
	private String assistSource;
	private String assistSourceType;
	private String assistPublicTime;
	/**
	 * Draft paragraphs parsed from the saved document; this same list object is handed to the
	 * draft holder.
	 */
	private List<DragItem> items = new ArrayList<>();
	/**
	 * These four lists are final and refilled in place, because the assist holder receives these
	 * exact list objects in initAssistHolder.
	 */
	private final List<DragItem> sentenceItems = new ArrayList<>();
	private final List<DragItem> timeItems = new ArrayList<>();
	private final List<DragItem> viewItems = new ArrayList<>();
	private final List<DragItem> majorItems = new ArrayList<>();
	/**
	 * Cleared to "" when the knowledge-list source is used in showArticleList.
	 */
	private String articleType = "";
	private String articleTitle = "";
	private String articleId = "";
	/**
	 * Usable width in pixels after subtracting 40dp; the columns take 5/9 and 4/9 of it.
	 */
	private int screenWidth;
	/**
	 * Shallow copy of the draft list taken when a drag starts, pushed to undo only once a drop
	 * lands in the draft.
	 */
	private List<Object> dragSnapshot = new ArrayList<>();
	private String assistType;
	/**
	 * Each entry is a full draft list. The first entry is the draft parsed at load, and undo
	 * restores it but never pops it.
	 */
	private final List<List<DragItem>> undoStack = new ArrayList<>();
	/**
	 * States popped by undo; emptied whenever pushHistory records a new change.
	 */
	private final List<List<DragItem>> redoStack = new ArrayList<>();

	/**
	 * @param args      参数列表0 初稿文章的标题，1、初稿文章的id,2、实体事件的文本类型3、同一批次文章的id，4、新闻文章的来源,5、新闻文章的发布时间,6、参考素材的类型,7、assist_type
	 */
	public static void launch(Activity activity, View cardView, String... args) {
		// args 0 to 2 are always read, so fewer than three values throws
		// ArrayIndexOutOfBoundsException. Extras for indexes 3 to 6 are only put when present, so
		// missing ones read back as null in initData.
		Intent intent = new Intent(activity, ArticleDragActivity.class);

		intent.putExtra("m_title", args[0]);
		intent.putExtra("article_id", args[1]);
		intent.putExtra("m_article_type", args[2]);
		if (args.length >= 4) {
			intent.putExtra("m_create_article_id", args[3]);
		}

		if (args.length >= 5) {
			intent.putExtra("assist_source", args[4]);

		}
		if (args.length >= 6) {
			intent.putExtra("assist_public_time", args[5]);

		}
		if (args.length >= 7) {
			intent.putExtra("assist_source_type", args[6]);

		}

		// assist_type is always put; "" when absent, which makes showArticleList skip the
		// knowledge-list source.
		if (args.length >= 8) {
			intent.putExtra("assist_type", args[7]);

		} else {
			intent.putExtra("assist_type", "");

		}

		// From API 21 the start uses a shared-element transition from cardView under the name
		// "share_pic_str"; older versions start without it.
		if (Build.VERSION.SDK_INT >= 21) {
			ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, cardView, "share_pic_str").toBundle());
		} else {
			ContextCompat.startActivity(activity, intent, intent.getExtras());

		}
	}

	/*
	 * @param knowledgeAssists 初稿知识参考源
	 * @param args             参数列表0 初稿文章的标题，1、初稿文章的id,2、实体事件的文本类型3、同一批次文章的id，4、新闻文章的来源,5、新闻文章的发布时间,6、参考素材的类型,7、assist_type
	 */
	public static void launchWithKnowledge(Activity activity, View cardView, ArrayList<String> knowledgeAssists, String... args) {
		// Same packing as launch plus the knowledge list; that list is only shown when args[7] is
		// non-empty, since showArticleList checks assistType. The key must match the one read in
		// initData.
		Intent intent = new Intent(activity, ArticleDragActivity.class);
		intent.putStringArrayListExtra("knowlege_content", knowledgeAssists);
		intent.putExtra("m_title", args[0]);
		intent.putExtra("article_id", args[1]);
		intent.putExtra("m_article_type", args[2]);
		if (args.length >= 4) {
			intent.putExtra("m_create_article_id", args[3]);
		}

		if (args.length >= 5) {
			intent.putExtra("assist_source", args[4]);

		}
		if (args.length >= 6) {
			intent.putExtra("assist_public_time", args[5]);

		}
		if (args.length >= 7) {
			intent.putExtra("assist_source_type", args[6]);

		}

		if (args.length >= 8) {
			intent.putExtra("assist_type", args[7]);

		} else {
			intent.putExtra("assist_type", "");

		}

		if (Build.VERSION.SDK_INT >= 21) {
			ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, cardView, "share_pic_str").toBundle());
		} else {
			ContextCompat.startActivity(activity, intent, intent.getExtras());

		}
	}

	@Override
	protected void initView() {
		// initData calls articleLoadPresenter, so all four presenters must exist before it runs.
		articleLoadPresenter = new ArticleLoadPresenter(this);
		textRelatePresenter = new AssistNewsDetailPresenter(this);
		articleSavePresenter = new ArticleSavePresenterImpl(this);
		articleHisPresenter = new ArticleHisPresenter(this);
	}

	@Override
	protected void initData() {
		// -1 is MATCH_PARENT, so the window fills the screen in both directions.
		getWindow().setLayout(-1, -1);
		Intent intent = getIntent();

		if (intent != null) {
			knowledgeContent = intent.getStringArrayListExtra("knowlege_content");
			title = intent.getStringExtra("m_title");
			articleId = intent.getStringExtra("article_id");
			articleType = intent.getStringExtra("m_article_type");
			articleCreateId = intent.getStringExtra("m_create_article_id");
			assistSource = intent.getStringExtra("assist_source");
			assistPublicTime = intent.getStringExtra("assist_public_time");
			assistSourceType = intent.getStringExtra("assist_source_type");
			assistType = intent.getStringExtra("assist_type");

		}

		iv_close_activity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= 21) {
					// Reverses the entry transition on API 21 and up; the event is posted after
					// finishing on either path.
					finishAfterTransition();
				} else {
					finish();
				}
				EventBus.getDefault().post(new ArDuanImportEvent());
			}
		});

		// Example: 1600 px wide at density 2 gives 1600 - 80 = 1520, so the draft column gets
		// (int)(1520 * 0.5555556) = 844 and the reference column 675.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenWidth = screenWidth - DensityUtils.dp2px(this, 40);

		// Clears history before the first load, which seeds undoStack in showArticleList.
		undoStack.clear();
		redoStack.clear();
		setupRecyclerView();
		//获取文章列表
		articleLoadPresenter.loadArticleList(articleCreateId);
	}

	/**
	 * The adapter stays empty until loadSections supplies the two columns. DragTouchHelper watches
	 * this recycler and reports to ItemDragListener, and ItemScaler scales the same view.
	 */
	private void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		layoutManager.setReverseLayout(false);
		rv_main_content.setLayoutManager(layoutManager);
		itemAdapter = new DragAdapter();
		rv_main_content.setAdapter(itemAdapter);
		dragTouchHelper = new DragTouchHelper(rv_main_content);
		dragTouchHelper.setCallback(new ItemDragListener());
		zoomManager = new ItemScaler();
		zoomManager.setScaledView(rv_main_content);
		initGestures();
	}

	private void loadSections(List<SectionTitle> sectionList) {
		// Each call builds new holders, so a reload after onEventMsg replaces both columns, not
		// just their contents.
		initAssistHolder(sectionList);

		initDraftHolder();
		itemAdapter.setItems(Arrays.asList(assistAdapter, draftAdapter));
	}

	private void initDraftHolder() {
		// Holds 5/9 of the usable width; the reference column takes 4/9.
		int width = (int) (screenWidth * 0.5555556f);
		draftHolderManager = new OriginalHolder(zoomManager, dragTouchHelper, articleTitle, "初稿", width);
		draftHolderManager.setActionListener(new PositionCallback<DragItem>() {
			@Override
			public void onItemMoved(DragItem item, int position, int flag) {
				// Flags from the draft holder: 2 removes, 3 cancels an edit, 4 commits, 5 inserts
				// after, 6 selects for editing. Any other flag is ignored.
				switch (flag) {
					case 2:
						removeParagraph(item, position);
						break;
					case 3:
						deleteOrResetParagraph(position, item);
						break;
					case 4:
						commitEdit(position, item);
						break;
					case 5:
						insertParagraphAfter(position, item);
						break;
					case 6:
						selectParagraph(position);
						break;
				}
			}
		});
		draftHolderManager.setItems(items);
		draftAdapter = new HeaderItem(draftHolderManager);
	}

	private void initAssistHolder(List<SectionTitle> sectionList) {
		// Receives title, source, publish time and the section list, so every reference reload
		// must call loadSections again.
		int width = (int) (screenWidth * 0.44444445f);
		assistHolderManager = new AssistHolder(zoomManager, dragTouchHelper, title, "", width, assistSource, assistPublicTime, sectionList);

		assistHolderManager.setActionListener(new PositionCallback<DragItem>() {
			@Override
			public void onItemMoved(DragItem item, int position, int flag) {
				// Item actions in the reference column are only logged; moving content is handled
				// by the drag callbacks.
				LogUtils.logDebug("assistHolderManager--->" + item.getContent());
			}
		});
		assistHolderManager.setSwitchListener(new ViewClickListener() {
            @Override
            public void onClick(View view) {
				if (assistHolderManager != null) {
					assistHolderManager.updateSwitchIcon(ArticleDragActivity.this, true);
				}
				// Places the dialog just below the tapped view. Example: a view at (100, 200) with
				// height 48 gives dialogX 100 and dialogY 248.
				int[] loc = new int[2];
				view.getLocationInWindow(loc);
				int dialogX = loc[0];
				int dialogY = loc[1] + view.getHeight();

				// themesStr is passed as the dialog's doc id, or "" before showArticleList has
				// created articleDetail.
				String docId =
						articleDetail != null ? articleDetail.getThemesStr() : "";
				dragDialog = DragDialogFragment.newInstance(dialogX, dialogY, articleCreateId, docId);
				// Resets the switch icon to its closed state when the dialog goes away.
				dragDialog.setDismissCallback(new ResultCallback<String>() {
					@Override
					public void onResult(String result) {
						if (assistHolderManager != null) {
							assistHolderManager.updateSwitchIcon(ArticleDragActivity.this, false);
						}
					}
				});
				dragDialog.show(getSupportFragmentManager(), "drag_dialog");
            }
        });
		// Passes the live lists that onNewsDetail, onHisArticle or showArticleList have just
		// filled.
		assistHolderManager.setOriginItems(sentenceItems);
		assistHolderManager.setMajorItems(majorItems);
		assistHolderManager.setTimeItems(timeItems);
		assistHolderManager.setViewItems(viewItems);
		assistAdapter = new HeaderItem(assistHolderManager);
	}

	private void insertParagraphAfter(int position, DragItem item) {
		// Ends editing on the current paragraph and keeps any non-empty typed text. The snapshot
		// is taken before setContent, so undo returns the pre-edit text.
		List<DragItem> items1 = toItemList(draftHolderManager.getAdapter().getItems());
		items1.get(position).setEditing(false);
		EditText editText = item.getEditText();
		if (editText != null) {
			String editString = editText.getText().toString();
			if (!TextUtils.isEmpty(editString)) {
				recordEditSnapshot(item, items1, editString);
				items1.get(position).setContent(editString);
			}
		}
		draftHolderManager.getAdapter().notifyItemChanged(position);
		// The new paragraph starts in edit mode and is marked new, so a cancel (flag 3) removes it
		// rather than keeping an empty row. Nothing is saved until a commit.
		int pos = position + 1;
		DragItem itemString = new DragItem();
		itemString.setChecked(false);
		itemString.setFromAssist(false);
		itemString.setEditing(true);
		itemString.setNewParagraph(true);
		itemString.setItemType(0);
		draftHolderManager.getAdapter().addItem(pos, itemString);
		draftHolderManager.getAdapter().notifyItemInserted(pos);
	}

	private void commitEdit(int position, DragItem item) {
		// Records the pre-edit state first, then ends editing.
		List<DragItem> items1 = toItemList(draftHolderManager.getAdapter().getItems());
		EditText editText = item.getEditText();
		String content = editText != null ? editText.getText().toString() : "";
		recordEditSnapshot(item, items1, content);
		DragItem dragItem = items1.get(position);
		dragItem.setEditing(false);
		// Clearing the new flag makes a later cancel keep this paragraph.
		dragItem.setNewParagraph(false);
		// Empty input keeps the old text, or sets "" when there was none, so saveDraft gets a
		// non-null value for this item.
		if (!TextUtils.isEmpty(content)) {
			dragItem.setContent(content);
		} else if (dragItem.getContent() == null) {
			dragItem.setContent("");
		}
		dragItem.setEditingText("");
		draftHolderManager.getAdapter().notifyItemChanged(position);
		saveDraft(draftHolderManager.getAdapter());
	}

	// 编辑内容有变化时，把编辑前的段落复制一份压入撤销栈
	private void recordEditSnapshot(DragItem item, List<DragItem> items1, String content) {
		// Nothing is recorded when the edit is empty or unchanged, so opening and closing an
		// editor adds no undo step.
		if (TextUtils.isEmpty(content) || TextUtils.equals(content, item.getContent())) {
			return;
		}
		// Copies each paragraph into a new DragItem, because callers then call setContent on the
		// live items, which would otherwise change the snapshot too.
		List<DragItem> copyList = new ArrayList<>();
		for (DragItem itemString : items1) {
			DragItem stringItem = new DragItem();
			stringItem.setContent(itemString.getContent());
			stringItem.setNewParagraph(false);
			stringItem.setEditing(false);
			stringItem.setExtra(itemString.getExtra());
			stringItem.setItemType(itemString.getItemType());
			stringItem.setSource(itemString.getSource());
			stringItem.setPublicTime(itemString.getPublicTime());
			stringItem.setFromAssist(itemString.isFromAssist());
			copyList.add(stringItem);
		}
		pushHistory(copyList);
	}

	private void selectParagraph(int position) {
		// Only one paragraph is in edit mode at a time: every flag is cleared before the chosen
		// one is set, then all rows are redrawn.
		List<DragItem> items1 = toItemList(draftHolderManager.getAdapter().getItems());
		for (int i = 0; i < items1.size(); i++) {
			DragItem item = items1.get(i);
			item.setEditing(false);
		}
		DragItem i = items1.get(position);
		i.setEditing(true);
		draftHolderManager.getAdapter().notifyDataSetChanged();
	}

	private void deleteOrResetParagraph(int position, DragItem item) {
		List<Object> items1 = draftHolderManager.getAdapter().getItems();
		// A paragraph that was inserted and not yet committed is removed outright. No snapshot or
		// save is made, since it was never stored.
		if (item.isNewParagraph()) {
			items1.remove(position);
			item.setEditingText("");
			draftHolderManager.getAdapter().notifyItemRemoved(position);
			// Rebinds the rows after the removed one, whose positions shifted; this is skipped
			// when the last row was removed.
			if (position != items1.size()) {
				draftHolderManager.getAdapter().notifyItemRangeChanged(position, items1.size() - position);
			}
		} else {
			// An existing paragraph just leaves edit mode and its stored content stays as it was.
			item.setEditing(false);
			item.setEditingText("");
			draftHolderManager.getAdapter().notifyItemChanged(position);
		}
	}

	private void initGestures() {
		// A double tap toggles the zoom of the whole recycler through ItemScaler.
		GestureDetector gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onDoubleTap(MotionEvent event) {
						zoomManager.toggle();
						return super.onDoubleTap(event);
					}
				});
		rv_main_content.setOnTouchListener((view, motionEvent) -> handleTouch(gestureDetector, view, motionEvent));
	}

	private static boolean handleTouch(GestureDetector gestureDetector, View view, MotionEvent motionEvent) {
		return gestureDetector.onTouchEvent(motionEvent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The drag helper sees every touch first. When it consumes one, normal dispatch is skipped
		// for that event.
		return dragTouchHelper.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	@Override
	public void onNewsDetail(AssistNewsDetailBean assistTextBean) {
		// Code 200 means success. On success all four lists are emptied and refilled; any other
		// code goes to handleRequestError, and a null bean is ignored.
		if (assistTextBean != null && assistTextBean.getCode() == 200) {
			sentenceItems.clear();
			timeItems.clear();
			viewItems.clear();
			majorItems.clear();
			AssistNewsDetailBean.NewsObjBean newsObj = assistTextBean.getNewsObj();
			if (newsObj != null) {
				title = newsObj.getTitle();
				newsUrl = newsObj.getUrl();
				List<String> sentenceList = newsObj.getSentenceList();
				sentenceItems.addAll(toSentenceItems(sentenceList, 0));
			}
			AssistNewsDetailBean.SentenceTypesBean sentenceTypes = assistTextBean.getSentenceTypes();
			if (sentenceTypes != null) {
				timeItems.addAll(toSentenceItems(sentenceTypes.getSentenceTypeTime(), 1));
				viewItems.addAll(toSentenceItems(sentenceTypes.getSentenceTypeView(), 2));
				majorItems.addAll(toSentenceItems(sentenceTypes.getSentenceTypeMajor(), 3));
			}
			// The first section is always enabled. Each later one is enabled only if its list has
			// items; for example, no time sentences gives "事件发展" with false.
			List<SectionTitle> sectionList = new ArrayList<>();

			sectionList.add(new SectionTitle("原文素材", true));
			if (timeItems != null && timeItems.size() > 0) {
				sectionList.add(new SectionTitle("事件发展", true));
			} else {
				sectionList.add(new SectionTitle("事件发展", false));
			}
			if (viewItems != null && viewItems.size() > 0) {
				sectionList.add(new SectionTitle("人物观点", true));
			} else {
				sectionList.add(new SectionTitle("人物观点", false));
			}

			if (majorItems != null && majorItems.size() > 0) {
				sectionList.add(new SectionTitle("文章强调", true));
			} else {
				sectionList.add(new SectionTitle("文章强调", false));
			}
			loadSections(sectionList);
		} else if (assistTextBean != null) {
			handleRequestError(assistTextBean.getCode(), assistTextBean.getMsg());
		}
	}

	@Override
	public void onHisArticle(ArticleHisInfoBean hisInfoBean) {
		// The history article fills two lists, contentArray into sentenceItems and
		// initContentArray into timeItems, and shows two enabled sections. The view and major
		// lists are not touched here.
		if (hisInfoBean!=null){
			if (hisInfoBean.getCode()==200){
				timeItems.clear();
				sentenceItems.clear();
				ArticleHisInfo data = hisInfoBean.getData();
				if (data!=null){

					sentenceItems.addAll(toDraftItems(data.getContentArray()));
					timeItems.addAll(toDraftItems(data.getInitContentArray()));
				}
				List<SectionTitle> sectionList = new ArrayList<>();
				sectionList.add(new SectionTitle("文章详情", true));
				sectionList.add(new SectionTitle("文章初稿", true));
				loadSections(sectionList);
			}else {
				handleRequestError(hisInfoBean.getCode(), hisInfoBean.getMsg());

			}
		}
	}

	@Override
	public void onError(int requestCode, String msg, String data) {
		// The error callbacks in this class only hide the loading indicator.
		dismissLoading();

	}

	@Override
	public void showError2(int code, String msg) {
		dismissLoading();
	}

	@Override
	public void showResult2(BaseBean baseBean) {

	}

	@Override
	public void showArticleList(List<ArticleLocalDetail> list) {
		// Only the first local entry is used. Keywords are split on single spaces, and an empty
		// string gives an empty list.
		articleDetail = new ArticleDetailBean();
		if (list != null && list.size() > 0) {
			ArticleLocalDetail localDetail = list.get(0);
			articleTitle = localDetail.getArticleTitle();
			List<String> keywords = new ArrayList<>();
			String keywordString = localDetail.getArticleKeyWords();
			if (!TextUtils.isEmpty(keywordString)) {
				keywords.addAll(Arrays.asList(keywordString.split(" ")));
			}
			articleDetail.setAutoDocId(localDetail.getArticleId());
			articleDetail.setKeywords(keywords);
			articleDetail.setThemesStr(localDetail.getArticleThemesStr());
			articleDetail.setAutoDoc2(localDetail.getArticleAutoDoc2());
			articleDetail.setArticleType(localDetail.getArticleType());
			List<DragItem> parsedItems = parseHtmlParagraphs(localDetail.getArticleAutoDoc2());
			// The base undo entry is parsed a second time, so it holds DragItem objects separate
			// from the live items that edits change.
			undoStack.add(parseHtmlParagraphs(localDetail.getArticleAutoDoc2()));
			// A reload (another reference picked) replaces the draft with the saved one.
			items.clear();
			items.addAll(parsedItems);
		}
		// Source choice: a non-empty assistType shows the knowledge list at once with no further
		// request. "text_relate" asks for a news detail; anything else asks for a history article.
		if (!TextUtils.isEmpty(assistType)) {
			dismissLoading();
			articleType = "";
			sentenceItems.clear();
			sentenceItems.addAll(toDraftItems(knowledgeContent));
			List<SectionTitle> sectionList = new ArrayList<>();
			sectionList.add(new SectionTitle("参考素材", true));
			loadSections(sectionList);
		} else if (TextUtils.equals("text_relate", assistSourceType)) {
			textRelatePresenter.loadNewsDetail(articleId, articleCreateId);
		} else {
			articleHisPresenter.loadHisArticle(articleId);
		}
	}

	private List<DragItem> parseHtmlParagraphs(String htmlContent) {
		List<String> paragraphs = ArticleParser.parseParagraphs(htmlContent);
		List<DragItem> parsedItems = new ArrayList<>();
		if (paragraphs != null) {
			for (int i = 0; i < paragraphs.size(); i++) {
				String paragraph = paragraphs.get(i);
				String text = paragraph.replace("<p>", "").replace("</p>", "");
				text = text.replaceAll("\uFFFC", "");
				if (!TextUtils.isEmpty(text)) {
					DragItem parsedItem = new DragItem();
					parsedItem.setContent(text);
					parsedItem.setChecked(false);
					parsedItem.setFromAssist(false);
					parsedItem.setItemType(0);
					parsedItems.add(parsedItem);
				}
			}
		}
		return parsedItems;
	}

	/**
	 * Same cleanup as parseHtmlParagraphs, but only content and the checked flag are set on each
	 * item.
	 */
	private List<DragItem> toDraftItems(List<String> list) {
		List<DragItem> array = new ArrayList<>();
		if (list != null) {
			for (int j = 0; j < list.size(); j++) {
				String contentText = list.get(j).replace("<p>", "").replace("</p>", "").replaceAll("\uFFFC", "");
				if (!TextUtils.isEmpty(contentText)) {
					DragItem dragItem = new DragItem();
					dragItem.setContent(contentText);
					dragItem.setChecked(false);
					array.add(dragItem);
				}
			}
		}
		return array;
	}

	@Override
	public void showError3(int code, String msg) {
		dismissLoading();

	}

	/**
	 * Links drag events to undo and saving, but only for drops into the draft.
	 */
	private class ItemDragListener extends BaseItemDragListener {
		@Override
		public float getDragOffset() {
			// While zoomed the offset is the current scale; otherwise the base listener's value.
			return zoomManager.isScaled() ? zoomManager.getScale() : super.getDragOffset();
		}

		@Override
		public void onDragStarted() {
			super.onDragStarted();
			LogUtils.logInfo("BaseItemDragListener---->onDragStart");
			if (draftHolderManager != null && draftHolderManager.getAdapter() != null) {
				// Copies the list of item references at drag start, so after the drop the pre-drop
				// order can be pushed to undo.
				dragSnapshot.clear();
				dragSnapshot.addAll(draftHolderManager.getAdapter().getItems());
			}
		}

		@Override
		public void onDragDropped(RecyclerView hoverView, int fromPosition, int toPosition) {
			super.onDragDropped(hoverView, fromPosition, toPosition);

			// Only drops on the recycler tagged "RecyclerViewOriginManager" are recorded;
			// toPosition must lie inside its list.
			if (TextUtils.equals("RecyclerViewOriginManager", (String) hoverView.getTag())) {
				if (draftHolderManager != null && draftHolderManager.getAdapter() != null) {
					DragAdapter adapter = draftHolderManager.getAdapter();
					if (adapter.getItems().size() > toPosition) {
						pushSnapshot(dragSnapshot);

						DragItem item = (DragItem) adapter.getItems().get(toPosition);
						// An item dragged in from the reference column becomes type 1, then loses
						// its fromAssist flag, so it counts as draft content from then on.
						if (item.isFromAssist()) {
							item.setItemType(1);
						}

						item.setFromAssist(false);
						adapter.notifyDataSetChanged();
						saveDraft(adapter);
					}
				}
			}

		}
	}

	/**
	 * Skips empty strings and lines starting with five '>' characters; kept lines become unchecked
	 * items.
	 */
	private List<DragItem> toSentenceItems(List<String> originList, int type) {

		List<DragItem> array = new ArrayList<>();
		if (originList != null && originList.size() > 0) {
			for (int j = 0; j < originList.size(); j++) {
				String s = originList.get(j);
				if (!TextUtils.isEmpty(s) && !s.startsWith(">>>>>")) {
					DragItem stringItem = new DragItem();
					stringItem.setChecked(false);
					stringItem.setContent(originList.get(j));
					array.add(stringItem);
				}
			}
		}
		return array;
	}

	private void saveDraft(DragAdapter adapter) {
		// Wraps each paragraph in <p></p> in list order. Example: ["A", "B"] becomes
		// "<p>A</p><p>B</p>", which parseHtmlParagraphs splits back into two items. An empty list
		// stores "".
		List<Object> object = adapter.getItems();
		StringBuilder builder = new StringBuilder();
		if (object != null && object.size() > 0) {
			for (int i = 0; i < object.size(); i++) {
				DragItem item = (DragItem) object.get(i);
				builder.append("<p>");
				builder.append(item.getContent());
				builder.append("</p>");
			}
			String stringContent = builder.toString();
			articleDetail.setAutoDoc2(stringContent);
		} else {
			articleDetail.setAutoDoc2("");
		}
		articleSavePresenter.onArticleDetailLoaded(articleDetail);
	}

	private void removeParagraph(DragItem item, int position) {
		if (draftHolderManager != null && draftHolderManager.getAdapter() != null) {
			DragAdapter adapter = draftHolderManager.getAdapter();
			List<Object> items = adapter.getItems();
			// The snapshot is a copied list, so removing from the adapter's list afterwards leaves
			// it intact.
			pushSnapshot(items);
			if (items.size() > position) {
				items.remove(position);
				adapter.notifyItemRemoved(position);
				saveDraft(adapter);
			}
		}
	}

	@OnClick({R.id.iv_article_rollback,R.id.iv_article_rollback_next})
	public void onClickView(View v){
		switch (v.getId()){
			case R.id.iv_article_rollback:
				undo();
				break;
			case R.id.iv_article_rollback_next:
				redo();
				break;
		}
	}
	/**
	 * Example: with undoStack [S0, S1] and current C, undo shows S1, pushes C to redo and leaves
	 * [S0]. A further undo shows S0 but keeps it and pushes nothing.
	 */
	private void undo() {
		if (undoStack.size() > 0) {
			List<DragItem> currentList = toItemList(draftHolderManager.getAdapter().getItems());
			List<DragItem> stringList = undoStack.get(undoStack.size() - 1);
			// Hands the adapter a new list, so later edits to the adapter's list do not change the
			// stored entry.
			List<DragItem> undoData = new ArrayList<>();
			undoData.addAll(stringList);
			restoreItems(undoData);
			if (undoStack.size() > 1) {
				redoStack.add(currentList);
				undoStack.remove(undoStack.size() - 1);
			}
		}
	}

	/**
	 * The current draft goes onto undo, and the popped redo list is handed to the adapter directly
	 * because it leaves the stack.
	 */
	private void redo() {
		if (redoStack.size() > 0) {
			List<DragItem> currentList = toItemList(draftHolderManager.getAdapter().getItems());
			List<DragItem> stringList = redoStack.get(redoStack.size() - 1);
			List<DragItem> undoData = new ArrayList<>();
			undoData.addAll(currentList);
			restoreItems(stringList);
			undoStack.add(undoData);
			redoStack.remove(redoStack.size() - 1);
		}
	}

	private void pushSnapshot(List<Object> itemList) {
		// toItemList returns null for an empty list, and pushHistory then records nothing.
		pushHistory(toItemList(itemList));
	}

	private void pushHistory(List<DragItem> list) {
		if (list != null) {
			// A new change makes the redo states stale, so they are discarded.
			undoStack.add(list);
			redoStack.clear();
		}
	}

	/**
	 * Shallow copy: a new list holding the same DragItem objects. It returns null for null or
	 * empty input.
	 */
	private List<DragItem> toItemList(List<Object> items) {
		if (items != null && items.size() > 0) {
			List<DragItem> copyItems = new ArrayList<>();
			for (int i = 0; i < items.size(); i++) {
				copyItems.add((DragItem) items.get(i));
			}
			return copyItems;
		}
		return null;
	}

	/**
	 * Replaces the draft list, redraws it and saves, so each undo and redo is stored at once.
	 */
	private void restoreItems(List<DragItem> items) {
		if (draftHolderManager != null) {
			DragAdapter adapter = draftHolderManager.getAdapter();
			if (adapter != null) {
				draftHolderManager.getAdapter().setItems(items);
				draftHolderManager.getAdapter().notifyDataSetChanged();
				saveDraft(adapter);
			}
		}
	}

	/**
	 * Runs on the main thread. It points the screen at the article picked in the dialog and forces
	 * the news-detail source. Reloading by the new create id rebuilds the draft and both columns
	 * through showArticleList.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMsg(DragAssistArEvent event) {
		if (dragDialog != null && dragDialog.isVisible()) {
			dragDialog.dismiss();
		}
		articleId = event.getArticleId();
		articleCreateId = event.getAutoNewsId();
		assistPublicTime = event.getPublicTime();
		assistSource = event.getSource();
		assistSourceType = "text_relate";
		showLoading();
		articleLoadPresenter.loadArticleList(articleCreateId);
	}
}
