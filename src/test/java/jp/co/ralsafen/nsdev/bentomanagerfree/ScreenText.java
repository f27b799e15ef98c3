/*
 * Flattens a view tree into text for assertions. It walks the visible views depth-first and writes
 * each TextView's text on its own line, with Button text in brackets. Each laid-out child of a
 * list view becomes one line whose text cells are joined by " | ". A hidden view skips its whole
 * subtree.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

/** What a screen shows as text: one line per label, buttons in brackets, one line per list row. */
final class ScreenText {
    private ScreenText() {
    }

    static String of(View root) {
        StringBuilder text = new StringBuilder();
        append(root, text);
        return text.toString();
    }

    private static void append(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // AbsListView is itself a ViewGroup, so it must be tested before the ViewGroup branch, or
        // each row's cells would come out one per line.
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                appendRow(list.getChildAt(i), row);
                // Each cell adds " | ", so only the trailing separator is cut. An empty cell still
                // leaves two spaces between separators, as in "Total |  | 5 | 2250".
                text.append(row.toString().replaceFirst(" \\| $", "")).append('\n');
            }
        } else if (view instanceof TextView) {
            CharSequence label = ((TextView) view).getText();
            // Button extends TextView, so buttons reach this branch and differ only by the
            // brackets.
            text.append(view instanceof Button ? "[" + label + "]" : label).append('\n');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                append(group.getChildAt(i), text);
            }
        }
    }

    private static void appendRow(View view, StringBuilder row) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            row.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendRow(group.getChildAt(i), row);
            }
        }
    }
}
