// A plain stand-in for BApplet, the host class of the sketch environment that qgglirikkles was
// written for: it draws with Java2D into an offscreen image, and main() starts a sketch in a window.
import java.awt.*;
import java.awt.event.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import javax.swing.*;

public class BApplet
{
    int width, height, mouseX, mouseY, pmouseX, pmouseY;
    BufferedImage image;
    Graphics2D graphics;
    Color fillColor = Color.WHITE;
    Color strokeColor = Color.BLACK;
    ArrayDeque<AffineTransform> transforms = new ArrayDeque<>();
    ArrayList<float[]> vertices;

    void setup()
    {
    }

    void loop()
    {
    }

    void size(int w, int h)
    {
        width = w;
        height = h;
        image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        graphics = image.createGraphics();
    }

    static Color color(float r, float g, float b)
    {
        return new Color(Math.max(0f, Math.min(r, 255f)) / 255f, Math.max(0f, Math.min(g, 255f)) / 255f, Math.max(0f, Math.min(b, 255f)) / 255f);
    }

    void background(float r, float g, float b)
    {
        graphics.setColor(color(r, g, b));
        graphics.fillRect(0, 0, width, height);
    }

    void fill(float r, float g, float b)
    {
        fillColor = color(r, g, b);
    }

    void stroke(float r, float g, float b)
    {
        strokeColor = color(r, g, b);
    }

    void noStroke()
    {
        strokeColor = null;
    }

    void translate(float x, float y)
    {
        graphics.translate(x, y);
    }

    void push()
    {
        transforms.push(graphics.getTransform());
    }

    void pop()
    {
        graphics.setTransform(transforms.pop());
    }

    void draw(Shape shape)
    {
        graphics.setColor(fillColor);
        graphics.fill(shape);
        if (strokeColor != null)
        {
            graphics.setColor(strokeColor);
            graphics.draw(shape);
        }
    }

    void rect(float x, float y, float w, float h)
    {
        draw(new Rectangle2D.Float(x, y, w, h));
    }

    /**
     * In this stub the kind argument is ignored and endShape() always closes and fills the curve;
     * the host's own BApplet uses the kind to choose how the vertices are joined.
     */
    void beginShape(int kind)
    {
        vertices = new ArrayList<>();
    }

    void curveVertex(float x, float y)
    {
        vertices.add(new float[] { x, y });
    }

    // A Catmull-Rom curve from the second vertex to the next-to-last, drawn as cubic Bezier pieces.
    void endShape()
    {
        Path2D.Float curve = new Path2D.Float();
        for (int i = 1; i + 2 < vertices.size(); i++)
        {
            float[] a = vertices.get(i - 1), b = vertices.get(i), c = vertices.get(i + 1), d = vertices.get(i + 2);
            if (i == 1)
                curve.moveTo(b[0], b[1]);
            curve.curveTo(b[0] + (c[0] - a[0]) / 6, b[1] + (c[1] - a[1]) / 6, c[0] - (d[0] - b[0]) / 6, c[1] - (d[1] - b[1]) / 6, c[0], c[1]);
        }
        if (curve.getCurrentPoint() != null)
        {
            curve.closePath();
            draw(curve);
        }
    }

    float sqrt(float v)
    {
        return (float)Math.sqrt(v);
    }

    // The host's part: java BApplet <sketch class> runs the sketch in a window at about 60 frames a second.
    public static void main(String[] args) throws Exception
    {
        BApplet sketch = (BApplet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
        sketch.setup();
        JPanel panel = new JPanel()
        {
            protected void paintComponent(Graphics g)
            {
                g.drawImage(sketch.image, 0, 0, null);
            }
        };
        panel.setPreferredSize(new Dimension(sketch.width, sketch.height));
        panel.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                sketch.mouseX = e.getX();
                sketch.mouseY = e.getY();
            }

            public void mouseDragged(MouseEvent e)
            {
                mouseMoved(e);
            }
        });
        JFrame frame = new JFrame(args[0]);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        new Timer(16, e ->
        {
            sketch.loop();
            sketch.pmouseX = sketch.mouseX;
            sketch.pmouseY = sketch.mouseY;
            panel.repaint();
        }).start();
    }
}
