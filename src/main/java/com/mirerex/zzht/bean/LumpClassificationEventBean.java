/*
 * Serializable event carrying one grid-or-not boolean, set in the constructor and changeable later
 * with setGrid.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class LumpClassificationEventBean implements Serializable {
    private boolean isGrid;

    public boolean isGrid() {
        return isGrid;
    }

    public void setGrid(boolean grid) {
        isGrid = grid;
    }

    public LumpClassificationEventBean(boolean isGrid) {
        this.isGrid = isGrid;
    }
}
