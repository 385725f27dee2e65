package com.ixvavio.app.widget.indexrecycleview;

/**
 * An item of an alphabetically indexed list: its index letter (A-Z or #).
 */
public interface IndexableItem {
    String getIndex();
}
