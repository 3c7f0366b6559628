package com.sydato.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydato.android.R;
import com.sydato.android.persistence.SessionState;
import com.sydato.android.view.TodoListItemView;
import com.sydato.persistence.TodoItemWrapper;
import com.sydato.persistence.TodoUtil;
import com.sydato.util.router.UriLauncher;

import java.util.ArrayList;
import java.util.List;

public class TodoAdapter extends BaseAdapter {
    /**
     * The same list object passed to the constructor or to refresh, so removals made by
     * clearCompleted also change the caller's list.
     */
    private List<TodoItemWrapper> items;
    private Context context;

    public TodoAdapter(List<TodoItemWrapper> todoItems, Context context) {
        this.context = context;
        this.items = todoItems;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and then fully rebound, so every per-row setting must be
        // reapplied in bindView rather than only when the row is inflated.
        View view = checkAndGetView(convertView);
        bindView(view, getItem(i), i);
        return view;
    }

    public View checkAndGetView(View convertView) {
        if (convertView == null) {
            convertView = newView();
        }
        return convertView;
    }

    public View newView() {
        return ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.todorow, null);
    }

    public void bindView(View view, TodoItemWrapper todoItemWrapper, int i) {
        TodoListItemView todoListItemView = (TodoListItemView) view;
        todoListItemView.bindObject(todoItemWrapper);
        displayRadioButton(todoItemWrapper, todoListItemView);
        attachOnClickListeners(todoListItemView, todoItemWrapper);
        // Flags only the final position, for example index 4 when getCount is 5; the flag is
        // recomputed on every bind because recycled rows move between positions.
        todoListItemView.setLastItem(i == getCount() -1);
    }

    /**
     * Swaps in the new list reference without copying it, then asks the list view to redraw.
     */
    public void refresh(List<TodoItemWrapper> todoItems) {
        this.items = todoItems;
        this.notifyDataSetChanged();
    }

    public void clearCompleted() {
        // make copy to safely delete elements
        List<TodoItemWrapper> temp = new ArrayList<>(items);

        for (TodoItemWrapper todoItemWrapper : temp) {
            if (todoItemWrapper.isCompleted()) {
                // Each completed item is only marked hidden here; the single syncUp after the loop
                // pushes all the changes at once.
                todoItemWrapper.setHiddenNoSync(true);
                items.remove(todoItemWrapper);
            }
        }

        notifyDataSetChanged();
        TodoUtil.syncUp(context, SessionState.getInstance());
    }

    @Override
    public TodoItemWrapper getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from the item's own long id rather than the position, so an id stays with
        // its item when the list changes.
        return items.get(i).getLongId();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    private void displayRadioButton(TodoItemWrapper todoItemWrapper,
                                    TodoListItemView todoListItemView) {
        // Binding passes false as the second argument, while the click handler passes true when
        // the user toggles the row.
        todoListItemView.setChecked(todoItemWrapper.isCompleted(), false);
    }

    private void attachOnClickListeners(TodoListItemView todoListItemView,
                                        TodoItemWrapper todoItemWrapper) {
        // A new listener is made on every bind, so it always holds the row and item from the most
        // recent bind.
        todoListItemView.setTaskClickListener(new TaskClickListener(todoListItemView, todoItemWrapper));
    }

    public class TaskClickListener implements View.OnClickListener {

        private final TodoListItemView view;
        private final TodoItemWrapper todoItemWrapper;

        private TaskClickListener(TodoListItemView view,
                                  TodoItemWrapper todoItemWrapper) {
            this.view = view;
            this.todoItemWrapper = todoItemWrapper;
        }

        @Override
        public void onClick(View view) {
            // A click on the radio-button overlay toggles completion; a click on any other view
            // that uses this listener counts as a row click.
            if (view.getId() == R.id.radioButtonOverlay) {
                radioButtonOnClick();
            } else {
                rowViewOnclick(view);
            }
        }

        private void radioButtonOnClick() {
            // Sets the view to the opposite of the item's current state, so a completed item is
            // unchecked and an open one is checked.
            if (!todoItemWrapper.isCompleted()) {
                view.setChecked(true, true);
            } else {
                view.setChecked(false, true);
            }
        }

        private void rowViewOnclick(View view) {
            // Opens the attachment only when its URL is neither null nor empty; otherwise the
            // click just writes a debug log line.
            if (!TextUtils.isEmpty(todoItemWrapper.getAttachmentUrl())) {
                UriLauncher.launch(todoItemWrapper.getAttachmentUrl(), view.getContext());
            } else {
                Log.d("Guidebook", "Row click on null todo attachment");
            }
        }

    }
}
