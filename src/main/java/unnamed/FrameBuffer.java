/*
 * Bounded frame queue between a producer calling offerFrame and a consumer calling takeFrame,
 * which drops incoming frames more often as the queue fills. offerFrame counts every offered frame
 * and admits it only when shouldSample allows it and the clock reads no earlier than construction
 * time. A full queue makes offer return false instead of blocking.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Frame buffer backed by a bounded blocking deque. <br/>
 * Frames are sampled more sparsely the fuller the buffer gets.
 *
 * extend from Object
 */
public class FrameBuffer
{
    /**
     * Construction time; frames offered while the wall clock reads earlier than this are rejected.
     */
    private long startTime = System.currentTimeMillis();
    private LinkedBlockingDeque<FrameData> frameQueue;
    /**
     * Counts every offered frame, admitted or not, and is never reset, so the sampling pattern
     * carries on across fill levels.
     */
    private Long frameCounter = 0L;
    private int capacity;
    private Object lock = new Object();


    /**
     * frame buffer
     *
     * @param bufferSize
     */
    public FrameBuffer(int bufferSize)
    {
        // LinkedBlockingDeque rejects a capacity below 1 with IllegalArgumentException, which also
        // keeps shouldSample from dividing by zero.
        frameQueue = new LinkedBlockingDeque<FrameData>(bufferSize);
        capacity = bufferSize;
    }

    /**
     * put lastFrame into camera frame list
     *
     * @param frame
     */
    public boolean offerFrame(FrameData frame)
    {
        boolean success = false;
        if (frameQueue == null)
            return success;

        try
        {
            ++frameCounter;
            boolean underThreshold = shouldSample(frameCounter);
            boolean clockIsRolledBack = isClockRolledBack();
            if (underThreshold & !clockIsRolledBack)
            {
                success = frameQueue.offer(frame);
            }
        }
        catch (NullPointerException e)
        {
            Logger.error("FrameBuffer", "buffer put:", e);
        }

        return success;
    }

    public FrameData takeFrame() throws InterruptedException
    {
        FrameData frame = null;
        if (frameQueue == null)
            return frame;

        try
        {
            // Waits up to 200 ms and returns null on timeout; an interrupt propagates as
            // InterruptedException.
            frame = frameQueue.poll(200, TimeUnit.MILLISECONDS);
            if (frame == null)
                frame = null;
        }
        catch (NullPointerException e)
        {
            Logger.error("FrameBuffer", "buffer take: ", e);
        }

        return frame;
    }

    public void clear()
    {
        if (frameQueue == null)
            return;

        synchronized (lock)
        {
            try
            {
                frameQueue.clear();
            }
            catch (NullPointerException e)
            {
            }
        }
    }

    private boolean isClockRolledBack()
    {
        return System.currentTimeMillis() < startTime;
    }

    private boolean shouldSample(long counter)
    {
        // Example with capacity 10: at size 4 the ratio is 0.4 and every frame is kept. At size 6
        // only frames with an even counter are kept, at size 8 every third frame, and at size 9 or
        // 10 every fourth.
        float threshold = (float) frameQueue.size() / capacity;

        int samplingRate = 100000;
        boolean right = false;
        if (threshold < 0.5f)
        {
            right = true;
        }
        else
        {
            if (threshold >= 0.5f && threshold < 0.8f)
            {
                samplingRate = 2;
            }
            else if (threshold >= 0.8f && threshold < 0.9f)
            {
                samplingRate = 3;
            }
            else if (threshold >= 0.9f)
            {
                samplingRate = 4;
            }

            if (counter % samplingRate == 0)
            {
                right = true;
            }
        }

        return right;
    }
}
