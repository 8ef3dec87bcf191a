/*
 * Wraps raw 16-bit PCM audio in a WAV container. convertPcmToWav measures the input file, writes a
 * header built from that size and the stored sample rate and channel setting, then copies the PCM
 * bytes unchanged. The channel count is one when channelConfig equals 16 and two otherwise. The
 * copy buffer is sized by AudioRecord.getMinBufferSize for the constructor's arguments.
 */
package com.galrofen.base.data.speech;

import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WavConverter {
    private int bufferSize;
    private int channelConfig;
    private int sampleRate;

    public WavConverter(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        // audioFormat affects only the buffer size; the header always declares 16 bits per sample.
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, this.channelConfig, audioFormat);
    }

    public void convertPcmToWav(String inputFilePath, String outputFilePath) {
        // Bytes per second. For example, 16000 Hz mono gives 16000 * 16 * 1 / 8 = 32000. The
        // product is computed in int before it is widened to long.
        long byteRate = sampleRate * 16 * (channelConfig == 16 ? 1 : 2) / 8;
        byte[] buffer = new byte[bufferSize];
        try (FileInputStream in = new FileInputStream(inputFilePath);
             FileOutputStream out = new FileOutputStream(outputFilePath)) {
            long totalAudioLen = in.getChannel().size();
            // The first size field counts the 36 header bytes after it plus the audio, so 32000
            // audio bytes give 32036.
            long totalDataLen = totalAudioLen + 36;
            writeWavHeader(out, totalAudioLen, totalDataLen, sampleRate, (channelConfig == 16 ? 1 : 2), byteRate);
            int read;
            // Copies in chunks of up to bufferSize until end of file, writing only the bytes each
            // read returned.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 写入 44 字节的 WAV 文件头
    private void writeWavHeader(FileOutputStream out, long totalAudioLen,
                                long totalDataLen, long sampleRate, int channels, long byteRate)
            throws IOException {
        byte[] header = new byte[44];
        header[0] = 82;
        header[1] = 73;
        header[2] = 70;
        header[3] = 70;
        int i = 4;
        // Multi-byte values are written low byte first, and only their low 32 bits are kept. For
        // example, 32036 becomes 0x24, 0x7D, 0x00, 0x00.
        header[i] = (byte) ((int) (totalDataLen & 255));
        header[i + 1] = (byte) ((int) ((totalDataLen >> 8) & 255));
        header[i + 2] = (byte) ((int) ((totalDataLen >> 16) & 255));
        header[i + 3] = (byte) ((int) ((totalDataLen >> 24) & 255));
        i += 4;
        header[i] = 87;
        header[i + 1] = 65;
        header[i + 2] = 86;
        header[i + 3] = 69;
        i += 4;
        header[i] = 102;
        header[i + 1] = 109;
        header[i + 2] = 116;
        header[i + 3] = 32;
        i += 4;
        header[i] = 16;
        header[i + 1] = 0;
        header[i + 2] = 0;
        header[i + 3] = 0;
        i += 4;
        header[i] = 1;
        header[i + 1] = 0;
        header[i + 2] = (byte) channels;
        header[i + 3] = 0;
        i += 4;
        header[i] = (byte) ((int) (sampleRate & 255));
        header[i + 1] = (byte) ((int) ((sampleRate >> 8) & 255));
        header[i + 2] = (byte) ((int) ((sampleRate >> 16) & 255));
        header[i + 3] = (byte) ((int) ((sampleRate >> 24) & 255));
        i += 4;
        header[i] = (byte) ((int) (byteRate & 255));
        header[i + 1] = (byte) ((int) ((byteRate >> 8) & 255));
        header[i + 2] = (byte) ((int) ((byteRate >> 16) & 255));
        header[i + 3] = (byte) ((int) ((byteRate >> 24) & 255));
        i += 4;
        // Bytes per frame are channels * 2, followed by 16 bits per sample, so stereo gives 4.
        header[i] = (byte) (channels * 2);
        header[i + 1] = 0;
        header[i + 2] = 16;
        header[i + 3] = 0;
        i += 4;
        header[i] = 100;
        header[i + 1] = 97;
        header[i + 2] = 116;
        header[i + 3] = 97;
        i += 4;
        // The last size field is the audio length alone, without any header bytes.
        header[i] = (byte) ((int) (totalAudioLen & 255));
        header[i + 1] = (byte) ((int) ((totalAudioLen >> 8) & 255));
        header[i + 2] = (byte) ((int) ((totalAudioLen >> 16) & 255));
        header[i + 3] = (byte) ((int) ((totalAudioLen >> 24) & 255));
        out.write(header, 0, 44);
    }
}
