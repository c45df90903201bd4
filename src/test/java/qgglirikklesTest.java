/*
 * Tests for the qgglirikkles sketch, driven without a window: each test starts from a fresh sketch
 * whose setup() has already run, and frame() plays the host's order of mouse update, loop() and
 * pmouse update. The tests check the canvas size and background, the speed figure, the square
 * drawn at the mouse, the delay through the chain of recordings, the fill inside the outline
 * curve, and the ring buffer of one recording.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class qgglirikklesTest
{
    qgglirikkles sketch = new qgglirikkles();

    @Before
    public void setUp()
    {
        sketch.setup();
    }

    // One frame as the host runs it: the mouse is at (x, y), then pmouseX and pmouseY follow it.
    void frame(int x, int y)
    {
        sketch.mouseX = x;
        sketch.mouseY = y;
        sketch.loop();
        sketch.pmouseX = x;
        sketch.pmouseY = y;
    }

    int pixel(int x, int y)
    {
        // The image is TYPE_INT_RGB, so getRGB reports an opaque alpha byte; the mask drops it so
        // that plain 24-bit colour constants can be compared.
        return sketch.image.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void setupSizesPaintsAndMakesRecordings()
    {
        assertEquals(256, sketch.width);
        assertEquals(256, sketch.height);
        assertEquals(0xf5ffe6, pixel(10, 10));
        assertEquals(40, sketch.recordings.length);
    }

    @Test
    public void speedIsPixelsMovedSincePreviousFrame()
    {
        sketch.pmouseX = 10;
        sketch.pmouseY = 20;
        sketch.mouseX = 13;
        sketch.mouseY = 24;
        // The move is (3, 4), so the distance is sqrt(9 + 16) = 5.
        assertEquals(5f, sketch.speed(), 0f);
    }

    @Test
    public void squareIsSizedAndColouredBySpeed()
    {
        sketch.pmouseX = 97;
        sketch.pmouseY = 96;
        // From (97, 96) to (100, 100) the speed is 5.
        frame(100, 100);
        assertEquals(0x055f00, pixel(103, 103));
        assertEquals(0xf5ffe6, pixel(105, 105));

        // A new sketch starts on a clean background, so the square from the first case cannot
        // affect the pixels checked next.
        sketch = new qgglirikkles();
        sketch.setup();
        // The previous and current positions are both (0, 0), so this checks the zero-speed case.
        frame(0, 0);
        assertEquals(0x006400, pixel(128, 128));
        assertEquals(0xf5ffe6, pixel(131, 131));
    }

    @Test
    public void trailFollowsTheMouseThroughTheChain()
    {
        for (int x = 1; x <= 500; x++)
            frame(x, 50);
        // Each link delays by its full 500 samples: the first link gives the sample from frame 1.
        assertEquals(1f, sketch.polygonBuffer[0], 0f);
        assertEquals(1f, sketch.polygonBuffer[3], 0f);
        assertEquals(1f, sketch.polygonBuffer[117], 0f);
    }

    @Test
    public void outlineIsFilledInsideTheCurve()
    {
        // Each recording gives the sample in its slot 0 and writes to slot 1: a ring of points around the centre.
        for (int i = 0; i < 40; i++)
        {
            sketch.recordings[i].xs[0] = 128 + 90 * (float)Math.cos(i * Math.PI / 20);
            sketch.recordings[i].ys[0] = 128 + 90 * (float)Math.sin(i * Math.PI / 20);
            sketch.recordings[i].index = 1;
        }
        frame(128, 128);
        // (128, 100) lies 28 pixels above the centre, well inside the ring of radius 90.
        assertEquals(0xe6ffd2, pixel(128, 100));
    }

    @Test
    public void recordingGivesItsOldestSample()
    {
        // MouseRecording is an inner class, so it is created through an existing sketch instance.
        qgglirikkles.MouseRecording recording = sketch.new MouseRecording(3);
        recording.add(1, 0, 0);
        recording.add(2, 0, 0);
        assertEquals(1f, recording.getOldest()[0], 0f);
        recording.add(3, 0, 0);
        // With capacity 3, after three adds the oldest sample is still the first one.
        assertEquals(1f, recording.getOldest()[0], 0f);
        recording.add(4, 0, 0);
        recording.add(5, 0, 0);
        float[] oldest = recording.getOldest();
        // Adding 4 and 5 overwrote 1 and 2, so 3 is now the oldest.
        assertEquals(3f, oldest[0], 0f);
        // This is the same array object that the last getOldest() call returned.
        assertSame(oldest, recording.getLastOneIGot());
    }
}
