package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 签到进度的一天 (for StepsView); state 1 = signed, 0 = today, -1 = not yet, 2 = bonus day
 */
public class StepBean implements Serializable {

    private int state;
    private String name;

    public StepBean(int state, String name) {
        this.state = state;
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }
}
