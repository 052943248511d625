package com.pp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pp.app.ui.home.HomeFragment;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsDoctorsFromBackend() {
        startMain();
        Fragment home = page(0);
        assertTrue(home instanceof HomeFragment);
        RecyclerView doctors = rows(home, R.id.rv_doctor, 5);
        assertEquals(5, doctors.getAdapter().getItemCount());
        TextView name = row(doctors, 0).findViewById(R.id.tv_name);
        assertEquals("张丽华", name.getText().toString());
    }
}
