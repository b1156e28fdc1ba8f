package com.elnemex;

import android.content.Context;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends JobHarness {
    @Test
    public void employeeLogsInAndTheSessionIsStored() {
        launch();
        login("emp1", "emp123");
        assertEquals("1", home.getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", ""));
        assertEquals(View.VISIBLE, view(R.id.bottom_navigation).getVisibility());
    }
}
