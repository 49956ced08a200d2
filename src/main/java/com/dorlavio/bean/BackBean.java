package com.dorlavio.bean;

/**
 * A gesture's action on BackEventBus: 1 back, 2 home, 3 recents.
 */
public class BackBean {

    private int back;

    public int getBack() {
        return back;
    }

    public void setBack(int back) {
        this.back = back;
    }
}
