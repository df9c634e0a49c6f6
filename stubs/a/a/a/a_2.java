package a.a.a;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/** Shrunk name of de.hdodenhof.circleimageview.CircleImageView. */
public class a_2 extends CircleImageView {
    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
