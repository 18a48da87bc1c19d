/*
 * Encodes 16 kHz mono 16-bit PCM into MP3, first passing each chunk through native noise
 * suppression and automatic gain control and then through the LAME encoder. The processors and the
 * encoder are static and shared. init() sets them up while either processor is null, and close()
 * tears all of them down. getInstance() runs init on every call, so calling it after a close sets
 * everything up again. convertFile works through a whole file and closes the shared state at its
 * end; encode handles one streamed chunk and leaves the state open.
 */
package unnamed;

import android.util.Log;

import com.czt.mp3recorder.util.LameUtil;
import com.szshanai.ap.agc;
import com.szshanai.ap.ns;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Encoder
{
    /**
     * Output buffer for encode, 40000 bytes.
     */
    byte[] mp3Buffer;
    int frameSize;
    byte[] processedBuffer;

     static String TAG = "\u6cde\u56fe\u8151\u8fab\u80fd\u4f9b\u6266\u7597";
    private static agc agcProcessor;
    private static ns noiseSuppressor;
    public static Mp3Encoder instance;
    /**
     * Stays -1 until init stores the gain-control handle.
     */
    public static int agcHandle = -1;
    private static int sampleRate = 16000;
    private static int bitDepth = 16;

    public static Mp3Encoder getInstance()
    {
        if (instance == null)
        {
            instance = new Mp3Encoder();
        }
        init();
        return instance;
    }

    public Mp3Encoder()
    {
        mp3Buffer = new byte[40000];
        //16 位单声道 20ms 的 buffer
        frameSize = sampleRate / 25;
        // Holds noise-suppressed output: 16000 / 25 = 640 bytes, that is 320 16-bit samples, or 20
        // ms.
        processedBuffer = new byte[frameSize];
    }


    public static void init()
    {
        try
        {
            // Runs setup only while a processor is missing, so repeated getInstance calls do not
            // set things up twice.
            if (noiseSuppressor == null || agcProcessor == null)
            {
                LameUtil.init(sampleRate, 1, sampleRate, bitDepth, 7);
                noiseSuppressor = new ns();
                // sampleRate / 50 = 320 samples, a 20 ms frame at 16 kHz.
                noiseSuppressor.Init(sampleRate, sampleRate / 50, 2);

                agcProcessor = new agc();
                // Keeps the returned handle; every later gain-control call and UnInit needs it.
                agcHandle = agcProcessor.Init(sampleRate, sampleRate / 50, 0, 255, 1);
                agcProcessor.SetConfig(agcHandle, 3, 9, 1);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "init error");
        }

    }


    /**
     * Nulls both processors so the next init recreates them; LameUtil.close runs whether or not
     * they existed.
     */
    public static void close()
    {

        try
        {
            if (noiseSuppressor != null)
            {
                noiseSuppressor.UnInit();
                noiseSuppressor = null;
            }
            if (agcProcessor != null)
            {
                agcProcessor.UnInit(agcHandle);
                agcProcessor = null;
            }
            LameUtil.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "close error");
        }
    }


    /**
     * 将pcm文件转化为mp3文件
     */
    public synchronized boolean convertFile(String pcmPath, String mp3Path)
    {
        long startTime = System.currentTimeMillis();
        try
        {
            File file = new File(pcmPath);
            FileOutputStream outputStream = new FileOutputStream(mp3Path);
            short[] buffer;
            long M = file.length() / 2;                    //计算总采样点数
            int bufferSize = sampleRate / 25;
            // Reads 640 bytes (bufferSize) at a time into a buffer one byte longer.
            byte[] readBuffer = new byte[bufferSize + 1];
            byte[] mp3Buffer = new byte[20000];            //定义转码后 mp3 数据 buffer缓存区
            FileInputStream inputStream = new FileInputStream(file);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            DataInputStream inputSteam = new DataInputStream(bufferedInputStream);
            byte[] processedBuffer = new byte[bufferSize];

            // The final read can be short: for a last 200 bytes, the processors still work on the
            // whole buffer, but only 200 / 2 = 100 samples go to the encoder.
            while (inputSteam.available() > 0)
            {
                int readSize = inputSteam.read(readBuffer, 0, bufferSize);


                //噪声消除
                noiseSuppressor.Process(readBuffer, processedBuffer);
                //自动增益
                agcProcessor.ProcessStep3(agcHandle, processedBuffer, readBuffer, 1);


                buffer = PcmConverter.getInstance().toShortArray(readBuffer);
                // The same array is passed as both channels because the input is mono.
                int encodeSize = LameUtil.encode(buffer, buffer, readSize / 2, mp3Buffer);

                if (encodeSize > 0)
                {
                    try
                    {
                        // A failed write drops that chunk's MP3 bytes, and conversion carries on.
                        outputStream.write(mp3Buffer, 0, encodeSize);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            if (outputStream != null)
            {
                outputStream.close();
            }
            // Shuts down the shared processors and encoder, so any further encode needs
            // getInstance() or init() first.
            close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Returns false if an exception stopped the conversion part way.
            return false;
        }
        Log.i("Pcm2Mp3Utils", "dispose time = " + (System.currentTimeMillis() - startTime));
        return true;
    }


    /**
     * pcm should hold one 640-byte frame to match processedBuffer; sum is a byte count, halved
     * into samples, so sum = 640 gives 320 samples.
     */
    public void encode(byte[] pcm, int sum, DataOutputStream outputStream)
    {

        try
        {
            long startTime = System.currentTimeMillis();
            //噪声消除
            noiseSuppressor.Process(pcm, processedBuffer);

            long startTimeTwo = System.currentTimeMillis();
            //自动增益
            agcProcessor.ProcessStep3(agcHandle, processedBuffer, pcm, 1);

            short[] shortBuffer = PcmConverter.getInstance().toShortArray(pcm);

            long startTimeThree = System.currentTimeMillis();

            int encodeSize = LameUtil.encode(shortBuffer, shortBuffer, sum / 2, mp3Buffer);

            if (encodeSize > 0)
            {
                try
                {
                    outputStream.write(mp3Buffer, 0, encodeSize);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
