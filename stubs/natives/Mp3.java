// Java half of the stand-in for the native library mp3cvt_v2 (see stubs/native/mp3cvt_v2.c):
// decodes the AAC audio of an m4a with the served jcodec and encodes it as constant-bitrate MP3
// with the served jump3r (a LAME port), telling the task the percent done.
package natives;

import com.alvatix.taskManager.M4a2Mp3Task;

import de.sciss.jump3r.lowlevel.LameEncoder;

import org.jcodec.codecs.aac.AACDecoder;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.AudioBuffer;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

public final class Mp3 {
    /** Returns whether the MP3 was written. */
    public static boolean convert(M4a2Mp3Task task, String input, String output, int kbps) {
        try (FileChannelWrapper in = NIOUtils.readableChannel(new File(input));
             FileOutputStream out = new FileOutputStream(output)) {
            DemuxerTrack track = MP4Demuxer.createMP4Demuxer(in).getAudioTracks().get(0);
            AACDecoder decoder = new AACDecoder(track.getMeta().getCodecPrivate());
            int frames = Math.max(1, track.getMeta().getTotalFrames());
            ByteBuffer pcm = ByteBuffer.allocate(1 << 16);
            LameEncoder encoder = null;
            byte[] mp3 = null;
            int done = 0;
            for (Packet packet; (packet = track.nextFrame()) != null; ) {
                pcm.clear();
                AudioBuffer decoded = decoder.decodeFrame(packet.getData(), pcm);
                if (encoder == null) {
                    AudioFormat f = decoded.getFormat();
                    encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(f.getSampleRate(), f.getSampleSizeInBits(),
                            f.getChannels(), true, f.isBigEndian()), kbps, LameEncoder.CHANNEL_MODE_AUTO,
                            LameEncoder.QUALITY_MIDDLE, false);
                    mp3 = new byte[encoder.getMP3BufferSize()];
                }
                ByteBuffer data = decoded.getData();
                byte[] samples = new byte[data.remaining()];
                data.get(samples);
                for (int off = 0; off < samples.length; off += encoder.getPCMBufferSize()) {
                    int len = encoder.encodeBuffer(samples, off, Math.min(encoder.getPCMBufferSize(), samples.length - off), mp3);
                    out.write(mp3, 0, len);
                }
                task.onConvertProgress(Math.min(100, ++done * 100 / frames));
            }
            if (encoder == null) {
                return false;
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
            encoder.close();
            task.onConvertComplete(0, 0, 0, 0, 0, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
