package unnamed;

import android.graphics.Rect;

/**
 * face frame info class. <br/>
 * <br/>
 * with a Rect and a score double
 *
 * extend from Object
 */
public class FaceInfo
{
    public Rect bounds;
    public double score;


    /** construct class. */
    public FaceInfo()
    {
        // Starts as an empty Rect so toString() has bounds to print.
        this.bounds = new Rect();
    }


    @Override
    public String toString()
    {
        return bounds.toString() + "\nScore: " + this.score;
    }
}
