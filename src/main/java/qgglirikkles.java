/**
 * Draws a trail that follows the mouse through a chain of delay lines. Each frame the mouse
 * position and speed go into the first of recordingCount MouseRecording ring buffers, and the
 * oldest sample each buffer returns is fed into the next, so later buffers echo the mouse further
 * in the past. The chained outputs are kept as x, y, speed triples in polygonBuffer, then drawn as
 * one curved outline and as squares sized and coloured by speed.
 */
public class qgglirikkles 
	extends BApplet 
{
    MouseRecording[] recordings;
    int recordingCount;
    
    float[] polygonBuffer;
    int polygonBufferCounter;
    
    void setup()
    {
        size(256,256);
        background(245f,255f,230f);
        // recordingCount is 40 here because the constructor's initialize ran first; each recording
        // holds 500 samples.
        recordings = new MouseRecording[recordingCount];
        for(int i=0;i<recordingCount;i++)
            recordings[i] = new MouseRecording(500);
        
        // Three floats per recording (x, y, speed), so 40 recordings need 120 slots.
        polygonBuffer = new float[recordingCount * 3];
        
        noStroke();
        fill(255f,255f,255f);
        
    }
    
    void loop()
    {
        /*  Exercise: 
                * Identify each of the four sections of code 
                * Investigate each section of code so you know what it does.
                * Predict the effects of changing numbers, and then check your predictions!
                * Build your own version while attempting to make it look more appealing.
        */

        // READ
        float[] thisOne = new float[3];
        thisOne[0] = mouseX;
        thisOne[1] = mouseY;
        thisOne[2] = speed();
        
        // WRITE to shape buffer
        polygonBufferCounter = 0;
        // The counter restarts at zero each frame and ends at recordingCount*3, which the drawing
        // loops divide by 3.
        for(int i=0;i<recordingCount;i++)
        {
            recordings[i].add(thisOne[0], thisOne[1], thisOne[2]);     
            
            // thisOne becomes this buffer's oldest sample, so the next recording receives a
            // delayed copy; once a 500-slot buffer has wrapped it returns the sample from 499
            // frames earlier.
            thisOne = recordings[i].getOldest();
            recordings[i].getLastOneIGot();
            
            polygonBuffer[polygonBufferCounter] = thisOne[0];
            polygonBufferCounter += 1;
            polygonBuffer[polygonBufferCounter] = thisOne[1];
            polygonBufferCounter += 1;
            polygonBuffer[polygonBufferCounter] = thisOne[2];
            polygonBufferCounter += 1;
        }
        
        // DRAW outer boundary
        stroke(200f,255f,50f);
        fill(230f,255f,210f);
        beginShape(256);
        
        for(int i=0;i<polygonBufferCounter/3;i++)
        {
            float x = polygonBuffer[(i*3)+0];
            float y = polygonBuffer[(i*3)+1];
            
            // A point at the origin is drawn at the window centre instead.
            if(x==0 && y==0)
                curveVertex(width/2, height/2);
            else 
                curveVertex(x,y);
        }
        endShape();
        

        // DRAW squares
        noStroke();
        for(int i=0;i<polygonBufferCounter/3;i++)
        {
            float x = polygonBuffer[(i*3)+0];
            float y = polygonBuffer[(i*3)+1];
            float s = polygonBuffer[(i*3)+2];
            
            push();
            if(x==0 && y==0)
                translate(width/2, height/2);
            else 
                translate(x,y);
            
            // Colour shifts with speed: s=30 gives (30,70,0) and s=0 gives (0,100,0).
            fill(s,100f-s,0f);
            // The square is centred on the point with side s+4: at speed 10 the side is 14 and the
            // corners sit at -7.
            rect((-(s+4f)/2f),(-(s+4f)/2f),(s+4f),(s+4f));
            pop();
        }
    }
    
    /**
     * Distance the mouse moved since the previous frame; a move of 3 across and 4 down gives 5.
     */
    float speed() 
    {
        float dx = mouseX - pmouseX;
        float dy = mouseY - pmouseY;
        return sqrt(dx*dx + dy*dy);
    }

    /**
     * Fixed-size ring buffer of x, y and speed samples in three parallel arrays sharing one write
     * index.
     */
    class MouseRecording 
    {
        float[] xs;
        float[] ys;
        float[] speeds;
        float[] lastGiven;
        int capacity;
        int index;
        boolean alreadyLooped;
        
        MouseRecording(int _capacity) 
        {
            // Runs before capacity is set, so the zero it assigns is replaced below.
            initialize();
            
            lastGiven = new float[3];
            
            capacity = _capacity;
            xs = new float[capacity];
            ys = new float[capacity];
            speeds = new float[capacity];
        }
        
        public void add(float x, float y, float s) 
        {
            xs[index] = x;
            ys[index] = y;
            speeds[index] = s;
            index++;
            // After 500 adds the index returns to 0 and later adds overwrite the oldest slots.
            if (index == capacity) 
            {
                index = 0;
                alreadyLooped = true;
            }
        }
        
        public float[] getOldest() 
        {
            // once the ring buffer has wrapped, the write position holds the oldest sample
            int pos = 0;
            // Until the first wrap, slot 0 holds the earliest sample, so that one is returned
            // every time.
            if(alreadyLooped) 
                pos = index;
              
            float[] retValue = new float[3];
            retValue[0] = xs[pos];
            retValue[1] = ys[pos];
            retValue[2] = speeds[pos];
            
            lastGiven = retValue;
            return retValue;
        }
        
        public float[] getLastOneIGot()
        {
            return lastGiven;
        }
        
        private void initialize()
        {
            capacity = 0;
            index = 0;
            alreadyLooped = false;
        }
    }
    
    public qgglirikkles()
    {
        initialize();
    }
    
    private void initialize()
    {
        // Must run before setup, which sizes the recordings array and polygonBuffer from this
        // count.
        recordingCount = 40;
        polygonBufferCounter = 0;
    }
    
}
