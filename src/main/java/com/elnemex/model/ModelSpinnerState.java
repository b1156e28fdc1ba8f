package com.elnemex.model;

/**
 * State spinner item built from the get_state answer; id "0" is the "Select State" entry.
 */
public class ModelSpinnerState {
    private String state_id, state_name;

    public ModelSpinnerState(String p_id, String p_name) {
        this.state_id = p_id;
        this.state_name = p_name;
    }

    public String getState_id() {
        return state_id;
    }

    @Override
    public String toString() {
        return state_name;
    }
}
