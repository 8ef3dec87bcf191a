/*
 * Stand-in for the app's backend server: Word import and export (Apache POI), photo OCR
 * (Debian's tesseract) and speech to text (Debian's pocketsphinx), each tool run as a process.
 */
package server;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static server.ApiServer.ok;
import static server.ApiServer.result;

class ImportHandlers {

    static void register(ApiServer server) {
        server.route("/v3/article/exportArticle", ImportHandlers::exportWord);
        server.route("/v3/robot/uploadWord", ImportHandlers::importWord);
        server.route("/v3/article/articleOcr", ImportHandlers::ocr);
        server.route("/file/speech-to-text", ImportHandlers::speechToText);
    }

    /** ArExportWord: {data:"<url of the .docx>"}, title and paragraphs of the article. */
    static Object exportWord(ApiServer.Call call) throws IOException {
        State.Account account = call.account();
        State.Article article = call.state.findArticle(account, call.param("id"));
        if (article == null || article.recycled) {
            return result(404, "文章不存在");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XWPFDocument document = new XWPFDocument()) {
            XWPFRun title = document.createParagraph().createRun();
            title.setBold(true);
            title.setFontSize(16);
            title.setText(article.title);
            for (String paragraph : NewsData.plain(article.content).split("\n")) {
                if (!paragraph.trim().isEmpty()) {
                    document.createParagraph().createRun().setText(paragraph.trim());
                }
            }
            document.write(out);
        }
        String name = "article-" + article.id + ".docx";
        call.state.files.put(name, out.toByteArray());
        return ok("data", call.server.getBaseUrl() + "/files/" + name);
    }

    /** UploadContent: the Word document (.docx or .doc) becomes an article; a short first paragraph is its title. */
    static Object importWord(ApiServer.Call call) {
        State.Account account = call.account();
        ApiServer.Upload file = call.file();
        if (file == null || file.bytes.length < 8) {
            return result(1015, "请选择Word文档（.doc/.docx）");
        }
        List<String> paragraphs = new ArrayList<>();
        try (InputStream in = new ByteArrayInputStream(file.bytes)) {
            if (file.bytes[0] == 'P' && file.bytes[1] == 'K') {
                try (XWPFDocument document = new XWPFDocument(in)) {
                    for (XWPFParagraph paragraph : document.getParagraphs()) {
                        paragraphs.add(paragraph.getText());
                    }
                }
            } else if ((file.bytes[0] & 0xff) == 0xD0 && (file.bytes[1] & 0xff) == 0xCF) {
                try (WordExtractor extractor = new WordExtractor(new HWPFDocument(in))) {
                    paragraphs.addAll(Arrays.asList(extractor.getParagraphText()));
                }
            } else {
                return result(1015, "请选择Word文档（.doc/.docx）");
            }
        } catch (IOException | RuntimeException e) {
            return result(1016, "Word文档无法读取");
        }
        paragraphs.removeIf(paragraph -> paragraph.trim().isEmpty());
        if (paragraphs.isEmpty()) {
            return result(1012, "内容不能为空");
        }
        String title = "";
        if (paragraphs.size() > 1 && paragraphs.get(0).trim().length() <= 30) {
            title = paragraphs.remove(0).trim();
        }
        return ArticleHandlers.created(call, account, title, String.join("\n", paragraphs), "-1");
    }

    /** UploadOCRContent: {data:{content}}, the text tesseract reads in the photo. */
    static Object ocr(ApiServer.Call call) throws IOException, InterruptedException {
        call.account();
        ApiServer.Upload file = call.file();
        if (file == null || file.bytes.length == 0) {
            return result(1008, "请选择图片");
        }
        File image = File.createTempFile("ocr", ".img");
        try {
            Files.write(image.toPath(), file.bytes);
            String text = run(Arrays.asList("tesseract", image.getPath(), "stdout", "-l", "chi_sim+eng"));
            if (text == null) {
                return result(1017, "文字识别服务不可用");
            }
            // tesseract spaces out Chinese characters; the spaces between them are dropped
            text = text.replaceAll("(?<=\\p{IsHan})[ \\t]+(?=\\p{IsHan})", "").trim();
            if (text.isEmpty()) {
                return result(1018, "未识别到文字");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", text);
            return ok("data", data);
        } finally {
            Files.deleteIfExists(image.toPath());
        }
    }

    /** SpeechText: {code,msg,text}; the WAV, made 16 kHz mono, read by pocketsphinx. */
    static Object speechToText(ApiServer.Call call) throws IOException, InterruptedException {
        call.account();
        ApiServer.Upload file = call.file();
        byte[] pcm = file == null ? null : toMono16k(file.bytes);
        if (pcm == null) {
            return result(1019, "请上传WAV录音（16位PCM）");
        }
        File wav = File.createTempFile("speech", ".raw");
        try {
            Files.write(wav.toPath(), pcm);
            String text = run(Arrays.asList("pocketsphinx_continuous", "-infile", wav.getPath(), "-logfn", "/dev/null"));
            if (text == null) {
                return result(1017, "语音识别服务不可用");
            }
            text = text.replaceAll("\\s+", " ").trim();
            if (text.isEmpty()) {
                return result(1018, "未识别到语音");
            }
            return ok("text", text);
        } finally {
            Files.deleteIfExists(wav.toPath());
        }
    }

    /** Raw 16 kHz mono 16-bit samples of a 16-bit PCM WAV (any rate, any channels), or null. */
    static byte[] toMono16k(byte[] wav) {
        if (wav.length < 44 || !new String(wav, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 0;
        int rate = 0;
        int bits = 0;
        int at = 12;
        while (at + 8 <= wav.length) {
            String id = new String(wav, at, 4, StandardCharsets.US_ASCII);
            int size = buffer.getInt(at + 4);
            if (id.equals("fmt ")) {
                channels = buffer.getShort(at + 10);
                rate = buffer.getInt(at + 12);
                bits = buffer.getShort(at + 22);
            } else if (id.equals("data") && bits == 16 && channels > 0 && rate > 0) {
                int frames = Math.min(size, wav.length - at - 8) / (2 * channels);
                int outFrames = (int) ((long) frames * 16000 / rate);
                ByteBuffer out = ByteBuffer.allocate(outFrames * 2).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < outFrames; i++) {
                    double position = (double) i * rate / 16000;
                    int frame = Math.min((int) position, frames - 1);
                    int next = Math.min(frame + 1, frames - 1);
                    double fraction = position - frame;
                    double sample = 0;
                    for (int channel = 0; channel < channels; channel++) {
                        short first = buffer.getShort(at + 8 + (frame * channels + channel) * 2);
                        short second = buffer.getShort(at + 8 + (next * channels + channel) * 2);
                        sample += first + (second - first) * fraction;
                    }
                    out.putShort((short) Math.round(sample / channels));
                }
                return out.array();
            }
            at += 8 + size + (size & 1);
        }
        return null;
    }

    /** The standard output of the command, or null when the tool is missing or fails. */
    private static String run(List<String> command) throws IOException, InterruptedException {
        Process process;
        ProcessBuilder builder = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD);
        // tesseract's OpenMP threads spin against each other on a busy machine (seconds instead
        // of a fraction of one): one thread
        builder.environment().put("OMP_THREAD_LIMIT", "1");
        try {
            process = builder.start();
        } catch (IOException missing) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] chunk = new byte[8192];
            for (int read = in.read(chunk); read > 0; read = in.read(chunk)) {
                out.write(chunk, 0, read);
            }
        }
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            return null;
        }
        return process.exitValue() == 0 ? new String(out.toByteArray(), StandardCharsets.UTF_8) : null;
    }
}
