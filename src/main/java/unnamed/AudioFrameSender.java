package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.tencent.trtc.TRTCCloudDef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

/**
 * Collects the microphone audio of a connected TRTC call (the engines forward each captured frame
 * while the other side is in the room) and, when the call is reset in upload mode 1, uploads it as
 * one WAV file to call_voice_upload.php under the call's room id, for the backend's review.
 */
public class AudioFrameSender {

    private static final AudioFrameSender INSTANCE = new AudioFrameSender();

    private FileOutputStream pcm;
    private File pcmFile;
    private int sampleRate = 48000;
    private int channels = 1;
    private int roomId;
    private String peer = "";

    public static AudioFrameSender getInstance() {
        return INSTANCE;
    }

    /** A remote user entered: starts a fresh recording for this call, written to a file in the cache folder. */
    public synchronized void init() {
        stopSending(0);
        try {
            pcmFile = File.createTempFile("call_voice", ".pcm", MiChatApplication.instance().getCacheDir());
            pcm = new FileOutputStream(pcmFile);
        } catch (IOException e) {
            CallLogger.error("AudioFrameSender", "open: " + e);
        }
        roomId = 0;
        peer = "";
    }

    /** One captured microphone frame (16-bit PCM) of the call in room roomId with peer. */
    public synchronized void sendFrame(TRTCCloudDef.TRTCAudioFrame frame, int callState, String peer, int role, int roomId) {
        if (pcm == null || frame == null || frame.data == null) {
            return;
        }
        try {
            pcm.write(frame.data, 0, frame.data.length);
        } catch (IOException e) {
            CallLogger.error("AudioFrameSender", "write " + pcmFile + ": " + e);
        }
        if (frame.sampleRate > 0) {
            sampleRate = frame.sampleRate;
        }
        if (frame.channel > 0) {
            channels = frame.channel;
        }
        this.roomId = roomId;
        this.peer = peer == null ? "" : peer;
    }

    /** The engine went back to idle: ends the recording as stopSending does. */
    public void setCallMode(int mode) {
        stopSending(mode);
    }

    /** Ends the recording; in mode 1 what was recorded is uploaded. */
    public void stopSending(int mode) {
        File data;
        int room;
        synchronized (this) {
            if (pcm == null) {
                return;
            }
            try {
                pcm.close();
            } catch (IOException e) {
                CallLogger.error("AudioFrameSender", "close " + pcmFile + ": " + e);
            }
            data = pcmFile;
            pcm = null;
            room = roomId;
        }
        if (mode != 1 || data.length() == 0 || room == 0) {
            data.delete();
            return;
        }
        File file = new File(MiChatApplication.instance().getCacheDir(), "call_voice_" + room + ".wav");
        try {
            writeWav(file, data, sampleRate, channels);
        } catch (IOException e) {
            CallLogger.error("AudioFrameSender", "write " + file + ": " + e);
            return;
        } finally {
            data.delete();
        }
        new VoiceUploadRequest().upload(String.valueOf(room), peer, file);
    }

    private static void writeWav(File file, File pcmFile, int sampleRate, int channels) throws IOException {
        int byteRate = sampleRate * channels * 2;
        int length = (int) pcmFile.length();
        FileOutputStream out = new FileOutputStream(file);
        FileInputStream in = new FileInputStream(pcmFile);
        try {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, 36 + length);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, channels);
            writeInt(out, sampleRate);
            writeInt(out, byteRate);
            writeShort(out, channels * 2);
            writeShort(out, 16);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, length);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static void writeInt(FileOutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
        out.write((v >> 16) & 0xff);
        out.write((v >> 24) & 0xff);
    }

    private static void writeShort(FileOutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    /** The upload, with the headers every API call carries. */
    private static class VoiceUploadRequest extends ApiRequest2 {

        void upload(String callId, String peer, final File file) {
            newRequest(ApiUrls.getBaseUrl(), CallUrls.getInstance().getCallVoiceUploadUrl(MiChatApplication.HOST))
                    .addParam("callid", callId)
                    .addParam("touserid", peer)
                    .addFile("attachment", file.getName(), file)
                    .build()
                    .execute(new HttpCallback() {
                        @Override
                        public void onResponse(Object response, long id) {
                            file.delete();
                        }

                        @Override
                        public void onError(Call call, Exception e, long id) {
                            CallLogger.error("AudioFrameSender", "upload: " + e);
                            file.delete();
                        }
                    });
        }
    }
}
