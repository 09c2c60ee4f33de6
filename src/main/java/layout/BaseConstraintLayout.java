package layout;

import N.q_2;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements q_2 {

    public static final int DEFAULT_STYLE = 0;

    /**
     * Passes a null context and null attributes straight to ConstraintLayout.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }
}
