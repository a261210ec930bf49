package com.android.arsnova.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.android.arsnova.utils.apps.GenericApp;
import com.android.arsnova.utils.apps.GenericListApp;
import com.android.arsnova.utils.model.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void listSavesAndLoads() {
        Context context = RuntimeEnvironment.getApplication();
        GenericListApp list = new GenericListApp();
        list.add(new GenericApp("a.b", "AB", null));
        list.save(context);
        GenericListApp loaded = new GenericListApp();
        loaded.load(context);
        assertEquals("a.b", loaded.get(0).getPackageName());
        Host h = Host.fromGSON("{ // c\n \"url\": \"http://a/b\" /* x */ }");
        assertEquals("http://a/b", h.getUrl());
    }
}
