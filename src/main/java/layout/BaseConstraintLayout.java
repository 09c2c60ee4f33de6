package layout;

import N.q_2;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements q_2 {

    public static final int DEFAULT_STYLE = 0;

    /**
     * Passes the context and null attributes straight to ConstraintLayout.
     */
    protected BaseConstraintLayout(Context context) {
        super(context, null);
    }
}
