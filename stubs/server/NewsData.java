/*
 * Stand-in for the app's backend server: the news it serves (read from news.json beside this
 * file) and the text work done on news and articles (word counts, matching, sentences).
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NewsData {

    static class News {
        String id;
        String title;
        String content;
        String source;
        String channel;
        String publishTime;
        int hot;
        String url;
        List<String> keywords;
        List<Integer> netSources;
    }

    private static final Pattern LATIN_WORD = Pattern.compile("[A-Za-z][A-Za-z0-9]+");
    private static final String STOP_CHARS = "的了是在和与及等也而对为这那有中上下个我你他她它们就都很被把从到将已并其之于以";
    private static final List<String> STOP_WORDS = Arrays.asList("表示", "认为", "指出", "建议", "提醒", "要求", "近日",
            "今年", "进行", "开展", "相关", "部门", "专家", "明显", "持续");

    final List<News> items;
    /** Every keyword of every news item: the words the server recognises in any text. */
    final Set<String> vocabulary = new LinkedHashSet<>();

    NewsData(List<News> items) {
        this.items = items;
        for (News news : items) {
            vocabulary.addAll(news.keywords);
        }
    }

    /** Reads news.json from the class path (server/news.json) or else from stubs/server/news.json. */
    static NewsData load() throws IOException {
        InputStream in = NewsData.class.getResourceAsStream("news.json");
        Path file = Paths.get("stubs", "server", "news.json");
        if (in == null && Files.exists(file)) {
            in = Files.newInputStream(file);
        }
        if (in == null) {
            throw new IOException("news.json not found on the class path nor at " + file.toAbsolutePath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<News> items = ApiServer.GSON.fromJson(reader, new TypeToken<List<News>>() { }.getType());
            return new NewsData(items);
        }
    }

    News byId(String id) {
        for (News news : items) {
            if (news.id.equals(id.trim())) {
                return news;
            }
        }
        return null;
    }

    /**
     * Word counts of a text, most frequent first: known words (longest first, so a word inside a
     * longer one is not counted twice), Latin words, then two-character words seen more than once
     * in the rest of the text.
     */
    Map<String, Integer> wordCounts(String text) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        boolean[] covered = new boolean[text.length()];
        List<String> words = new ArrayList<>(vocabulary);
        words.sort((a, b) -> b.length() - a.length());
        for (String word : words) {
            for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + 1)) {
                if (!covered[at] && !covered[at + word.length() - 1]) {
                    Arrays.fill(covered, at, at + word.length(), true);
                    counts.merge(word, 1, Integer::sum);
                }
            }
        }
        Matcher matcher = LATIN_WORD.matcher(text);
        while (matcher.find()) {
            counts.merge(matcher.group(), 1, Integer::sum);
        }
        Map<String, Integer> pairs = new LinkedHashMap<>();
        for (int i = 0; i + 1 < text.length(); i++) {
            char first = text.charAt(i);
            char second = text.charAt(i + 1);
            if (!covered[i] && !covered[i + 1] && isHan(first) && isHan(second)
                    && STOP_CHARS.indexOf(first) < 0 && STOP_CHARS.indexOf(second) < 0) {
                pairs.merge(text.substring(i, i + 2), 1, Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> pair : pairs.entrySet()) {
            if (pair.getValue() > 1 && !STOP_WORDS.contains(pair.getKey())) {
                counts.put(pair.getKey(), pair.getValue());
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        Map<String, Integer> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    /** The most frequent words of a text, at most limit. */
    List<String> keywords(String text, int limit) {
        List<String> words = new ArrayList<>(wordCounts(text).keySet());
        return words.subList(0, Math.min(limit, words.size()));
    }

    /** How many known words a text and a news item share. */
    int sharedWords(String text, News news) {
        int shared = 0;
        String newsText = news.title + news.content;
        for (String word : vocabulary) {
            if (text.contains(word) && newsText.contains(word)) {
                shared++;
            }
        }
        return shared;
    }

    /** News sharing the most words with the text (ties: hotter first), leaving out the given ids. */
    List<News> related(String text, Collection<String> leaveOut, int limit) {
        List<News> found = new ArrayList<>();
        for (News news : items) {
            if (!leaveOut.contains(news.id) && sharedWords(text, news) > 0) {
                found.add(news);
            }
        }
        found.sort((a, b) -> {
            int byWords = sharedWords(text, b) - sharedWords(text, a);
            return byWords != 0 ? byWords : b.hot - a.hot;
        });
        return found.subList(0, Math.min(limit, found.size()));
    }

    /**
     * News matching a topic: each term of the topic (and each known word in it) found in the
     * title counts 3, in the content 1. Best first, ties hotter first.
     */
    List<News> matching(String topic, int limit) {
        Set<String> terms = new LinkedHashSet<>();
        for (String term : topic.split("[\\s,，。、;；:：!！?？\"“”]+")) {
            if (!term.isEmpty()) {
                terms.add(term);
            }
        }
        for (String word : vocabulary) {
            if (topic.contains(word)) {
                terms.add(word);
            }
        }
        Map<News, Integer> scores = new LinkedHashMap<>();
        for (News news : items) {
            int score = 0;
            for (String term : terms) {
                score += (news.title.contains(term) ? 3 : 0) + (news.content.contains(term) ? 1 : 0);
            }
            if (score > 0) {
                scores.put(news, score);
            }
        }
        List<News> found = new ArrayList<>(scores.keySet());
        found.sort((a, b) -> {
            int byScore = scores.get(b) - scores.get(a);
            return byScore != 0 ? byScore : b.hot - a.hot;
        });
        return found.subList(0, Math.min(limit, found.size()));
    }

    /** The sentences of a text, each with its closing mark. */
    static List<String> sentences(String text) {
        List<String> sentences = new ArrayList<>();
        Matcher matcher = Pattern.compile("[^。！？!?\\n]+[。！？!?]?").matcher(text);
        while (matcher.find()) {
            String sentence = matcher.group().trim();
            if (!sentence.isEmpty()) {
                sentences.add(sentence);
            }
        }
        return sentences;
    }

    /** The text of an html fragment, paragraphs on their own lines. */
    static String plain(String html) {
        return html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
    }

    private static boolean isHan(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
