/*
 * Records speech while a label is long-pressed, sends the recording for speech-to-text, and
 * appends the recognised text to an editable box, which can then be posted as an article. Pressing
 * checks the microphone permission and starts an AudioRecord; an io-thread loop copies PCM data to
 * a file until stopRecord clears the volatile recording flag on release. The file is then wrapped
 * as WAV, and its path returns to the main thread for upload. Speech results arrive in
 * showSpeechResult and article results in showUploadResult. onDestroyView clears the flag and
 * disposes the pending subscriptions together.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.article.ArticleUploadContract;
import com.galrofen.base.data.presenter.ContentUploadPresenter;
import com.galrofen.base.data.speech.HiAiHelper;
import com.galrofen.base.data.speech.WavConverter;
import com.galrofen.base.data.bean.CreateArticle;
import com.galrofen.base.data.bean.SpeechText;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.upload.SpeechContract;
import com.galrofen.base.data.upload.SpeechPresenter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.widget.MyLongTextView;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@ContentView(R.layout.fragment_sound_import)
public class SoundImportFragment extends BaseFragment implements
        ArticleUploadContract.View, SpeechContract.View {
    @BindView(R.id.et_article_content)
    EditText et_article_content;
    /**
     * This view is bound to the tv_long_press id, and its long-press start and end drive
     * recording.
     */
    @BindView(R.id.tv_long_press)
    MyLongTextView iv_writing_sound;
    @BindView(R.id.tv_content_size)
    TextView tv_content_size;
    /**
     * Collects the subscription of each recording so onDestroyView can dispose them all at once.
     */
    private CompositeDisposable recordDisposable;
    private boolean autoRecognize;
    /**
     * As initData assigns them, presenterSpeech holds the article-upload presenter and
     * presenterCreateArticle holds the speech presenter. The calls below follow that pairing.
     */
    private ArticleUploadContract.Presenter presenterSpeech;
    private SpeechContract.Presenter presenterCreateArticle;
    /**
     * Recorded when capture starts, and compared against minDurationMs once the WAV path comes
     * back.
     */
    private long startTimeMs = 0;
    private int minDurationMs = 1000;//最短时间

    public static SoundImportFragment newInstance() {
        return new SoundImportFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        presenterSpeech = new ContentUploadPresenter(this);
        presenterCreateArticle = new SpeechPresenter(this);
    }

    /**
     * Written on the main thread and read by the io-thread loop. Being volatile, a stop written by
     * stopRecord is seen by that loop.
     */
    private volatile boolean recording;

    @Override
    protected void initView() {
        tv_content_size.setText(String.format("%d / 5000个字", 0));
        // Created here, so startRecord depends on initView having already run.
        recordDisposable = new CompositeDisposable();
        //初始化识别
        if (HiAiHelper.getInstance(getActivity()).isHiAiInstalled()) {
            HiAiHelper.getInstance(getActivity()).setCallback(new HiAiHelper.HiAiCallback() {
            });
            autoRecognize = true;
        } else {
            autoRecognize = false;
        }
        autoRecognize = false;
        //申请权限
        iv_writing_sound.setLongListener(new MyLongTextView.LongPressListener() {
            // A press goes through the permission check before any capture begins.
            @Override
            public void onLongPressStart() {
                checkPermissionAndStart();
            }

            // Release calls stopRecord when autoRecognize is false, which ends the capture loop
            // started by the press.
            @Override
            public void onLongPressEnd() {
                if (autoRecognize) {
                    HiAiHelper.getInstance(getActivity()).stopRecognition();
                } else {
                    stopRecord();
                }
            }
        });

        et_article_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count ignores leading and trailing whitespace: " hello " counts as 5.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    tv_content_size.setText(String.format("%d / 5000个字", 0));
                } else {
                    tv_content_size.setText(String.format("%d / 5000个字",
                            content.length()));
                }
            }
        });
    }

    @OnClick({R.id.btn_create_article, R.id.btn_clear_text})
    public void onViewClick(View view) {
        // Here the text is trimmed and must be at least 20 characters long. Nineteen characters
        // show a hint and nothing is uploaded.
        switch (view.getId()) {
            case R.id.btn_create_article:
                String content = et_article_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showDefaultToast(getActivity(), "请输入内容");
                } else {
                    if (content.length() < 20) {
                        ToastUtils.showDefaultToast(getActivity(), "建议输入20个字以上内容");
                        return;
                    }
                    showCancelableLoading(getString(R.string.str_create_article), false);
                    //创建文章
                    presenterSpeech.uploadArticle("", content);
                }
                break;
            case R.id.btn_clear_text:
                et_article_content.setText("");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showUploadResult(UploadContent data) {
        if (data != null) {
            if (data.getCode() == 200) {
                CreateArticle createArticle = data.getData();
                FastArticleActivity.startWithExtras(getActivity(), createArticle.getAutoNewsId(), createArticle.getKeywords()
                        , "-1", "");
            } else {
                ToastUtils.showToastWithFlag(getActivity(), data.getMsg(), false);
            }
        }
    }

    @Override
    public void showError(int code, String msg, String phone) {
        // Dismisses loading; a failure (not 200, as after every answer) shows the message.
        dismissLoading();
        if (code != 200) {
            ToastUtils.showDefaultToast(getActivity(), TextUtils.isEmpty(msg) ? "上传失败" : msg);
        }

    }

    /**
     * New text is appended to what is already in the box rather than replacing it, so several
     * recordings build up one passage. The cursor is then moved to the end.
     */
    @Override
    public void showSpeechResult(SpeechText data) {
        if (data != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(et_article_content.getText().toString());
            builder.append(data.getText());
            et_article_content.setText(builder.toString());
            et_article_content.setSelection(builder.length());
        }

    }


    /**
     * 判断权限
     */
    private void checkPermissionAndStart() {
        // Only the microphone permission is checked, but when it is missing, the request asks for
        // both storage permissions as well.
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        if (AndPermission.hasPermissions(getActivity(), permissions)) {
            ToastUtils.showActivityToast(getActivity(), "开始语音输入...");
            //开始录音
            if (autoRecognize) {
                HiAiHelper.getInstance(getActivity()).startListening();
            } else {
                startRecord();
            }

        } else {
            AndPermission.with(this).runtime().permission(Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                }
            }).rationale(new Rationale<List<String>>() {
                // The dialog cannot be cancelled by a back press or outside tap. Its positive
                // button continues the permission request and the negative button cancels it.
                @Override
                public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                    // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否开启。
                    new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setTitle(R.string.title_dialog)
                            .setMessage(getResources().getString(R.string.str_sound_permiss))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    executor.execute();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    executor.cancel();
                                }
                            })
                            .show();
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                }
            }).start();
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Clearing the flag ends the reading loop. The loop then closes the PCM file, builds
        // the WAV and releases the recorder.
        recording = false;
    }


    /**
     * 开始录音
     */
    public void startRecord() {
        // Format is 44100 Hz, mono, 16-bit PCM. The minimum buffer size for that format is used
        // both for the recorder and for every read.
        int minBufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize);
        final int bufferSize = minBufferSize;
        final byte[] buffer = new byte[minBufferSize];
        // The clip length is measured from here to when the result reaches the main thread, so
        // conversion time counts too.
        startTimeMs = System.currentTimeMillis();
        recorder.startRecording();
        // The flag must already be true when the Observable is subscribed, or the io-thread loop
        // could see false and end at once.
        recording = true;

        //异步
        Disposable disposable = Observable.just(audioDir).map(new Function<String, String>() {
            // The capture loop, the WAV conversion and the recorder release run on an io thread,
            // and the resulting string comes back on the main thread.
            @Override
            public String apply(String dir) throws Exception {
                //创建目录
                File pcmFile = new File(audioDir, "test.pcm");
                // Fixed file names mean each recording overwrites the files of the one before.
                File wavFile = new File(audioDir, "update_data.wav");
                File dirFile = pcmFile.getParentFile();
                if (dirFile != null && !dirFile.exists()) {
                    dirFile.mkdirs();
                }
                if (pcmFile.exists()) {
                    pcmFile.delete();
                }
                if (wavFile.exists()) {
                    wavFile.deleteOnExit();
                }
                // The consumer checks for this string. It is replaced only after the conversion
                // finishes, so any exception leaves "error" in place.
                String fileResult = "error";
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(pcmFile);
                    // Keeps reading until stopRecord clears the flag, with each read filling at
                    // most one buffer.
                    while (recording) {
                        int read = recorder.read(buffer, 0, bufferSize);
                        // Only the bytes actually read are written; error codes are skipped.
                        if (read > 0) {
                            fos.write(buffer, 0, read);
                        }
                    }
                    // Closed before conversion so that every written byte is in the PCM file
                    // WavConverter reads.
                    fos.close();
                    WavConverter wavConverter = new WavConverter(44100,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT);
                    wavConverter.convertPcmToWav(pcmFile.getAbsolutePath(), wavFile.getAbsolutePath());
                    fileResult = wavFile.getAbsolutePath();
                } catch (Exception e) {

                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // The recorder is released on both the success and the exception path, and
                    // each startRecord call makes a new AudioRecord.
                    recorder.release();
                }
                return fileResult;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fileResult) throws Exception {
                        // "error" means capture or conversion failed, so nothing is uploaded.
                        if (fileResult.equals("error")) {
                            ToastUtils.showDefaultToast(getActivity(), "语音输入失败");
                        } else {
                            long endTimeMs = System.currentTimeMillis();
                            // A result of 1000 ms or less is dropped with a hint. For example, a
                            // 700 ms press plus 200 ms of conversion gives 900, and that clip is
                            // not uploaded.
                            if ((endTimeMs - startTimeMs) > minDurationMs) {
                                //上传文件
                                uploadWavFile(new File(fileResult));
                            } else {
                                ToastUtils.showDefaultToast(getActivity(), "语音输入短");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors that escape the map step end up here and show a failure message
                    // instead of uploading.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showDefaultToast(getActivity(), "录音失败");
                    }
                });
        // Added to the composite so that onDestroyView can dispose it.
        recordDisposable.add(disposable);


    }

    /**
     * 上传文件
     *
     * @param wavFile
     */
    private void uploadWavFile(File wavFile) {
        // A null file is ignored. Otherwise loading is shown and the speech presenter uploads the
        // WAV, answering in showSpeechResult.
        if (wavFile != null) {
            showLoading();
            presenterCreateArticle.uploadSpeech("file", wavFile);
            LogUtils.logDebug("onWavFile-->" + wavFile.getAbsolutePath());
        }

    }

    /**
     * startRecord's background step writes the PCM and WAV files here and creates the directory if
     * it does not exist.
     */
    private String audioDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/data/yx/audio";

    /**
     * stopRecord ends any capture loop still running, and dispose stops its result from reaching
     * the consumers, so no toast or upload starts after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopRecord();
        if (recordDisposable != null) {
            recordDisposable.dispose();
        }
    }


}
