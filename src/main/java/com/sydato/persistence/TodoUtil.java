/*
 * getTodoItems replaces the shared static list with what is stored and returns the items that are
 * not hidden; syncUp writes that whole list back, hidden items included. Callers change items in
 * place between the two calls, so a syncUp after another load saves the newer list.
 */
package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each user's to-do list, stored as JSON in SharedPreferences "todos" under the user's id. */
public class TodoUtil {
    private static List<TodoItemWrapper> items = new ArrayList<>();

    public static List<TodoItemWrapper> getTodoItems(Context context, CurrentUserProvider currentUserProvider) {
        String json = prefs(context).getString(key(currentUserProvider), "[]");
        // Arrays.asList is fixed-size: items can be changed in place but not added or removed.
        items = Arrays.asList(new Gson().fromJson(json, TodoItemWrapper[].class));
        List<TodoItemWrapper> visible = new ArrayList<>();
        for (TodoItemWrapper item : items) {
            if (!item.isHidden()) {
                visible.add(item);
            }
        }
        return visible;
    }

    public static void syncUp(Context context, CurrentUserProvider currentUserProvider) {
        prefs(context).edit().putString(key(currentUserProvider), new Gson().toJson(items)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("todos", Context.MODE_PRIVATE);
    }

    private static String key(CurrentUserProvider currentUserProvider) {
        // A logged-out session and the user with id 0 both use key "0".
        return String.valueOf(currentUserProvider.userLoggedIn() ? currentUserProvider.getCurrentUser().getId() : 0);
    }
}
