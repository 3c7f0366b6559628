package com.sydato.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.sydato.android.persistence.SessionState;
import com.sydato.android.view.adapter.TodoAdapter;
import com.sydato.persistence.TodoUtil;

/** The launcher: the current user's to-do list. */
public class TodoActivity extends Activity {
    private TodoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        // The list is read once, in onCreate; a later login does not reload it until the activity
        // is created again.
        adapter = new TodoAdapter(TodoUtil.getTodoItems(this, SessionState.getInstance()), this);
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string resource id doubles as the menu item id, which onOptionsItemSelected matches
        // on.
        menu.add(Menu.NONE, R.string.clear_completed, Menu.NONE, R.string.clear_completed);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.string.clear_completed) {
            adapter.clearCompleted();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
