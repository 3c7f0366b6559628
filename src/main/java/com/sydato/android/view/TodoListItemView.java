package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.persistence.SessionState;
import com.sydato.persistence.TodoItemWrapper;
import com.sydato.persistence.TodoUtil;

/** One row of the to-do list, inflated from todorow. */
public class TodoListItemView extends LinearLayout {
    private TodoItemWrapper item;

    public TodoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before setChecked with save true, which reads item.
     */
    public void bindObject(TodoItemWrapper item) {
        this.item = item;
        ((TextView) findViewById(R.id.title)).setText(item.getTitle());
    }

    public void setChecked(boolean checked, boolean save) {
        ((RadioButton) findViewById(R.id.radioButton)).setChecked(checked);
        if (save) {
            item.setCompletedNoSync(checked);
            TodoUtil.syncUp(getContext(), SessionState.getInstance());
        }
    }

    public void setTaskClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        // Both views share the listener; it receives the tapped view, so it can tell the overlay
        // from the row.
        findViewById(R.id.radioButtonOverlay).setOnClickListener(listener);
    }

    public void setLastItem(boolean lastItem) {
        // Only the last row hides its divider.
        findViewById(R.id.divider).setVisibility(lastItem ? GONE : VISIBLE);
    }
}
