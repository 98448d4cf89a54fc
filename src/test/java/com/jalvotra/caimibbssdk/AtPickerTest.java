package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalvotra.caimibbssdk.widget.AtEditView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubSites;
import unnamed.ResourceIds2;

/** Typing "@" opens the picker; a member found by name comes back after the "@". */
@RunWith(RobolectricTestRunner.class)
public class AtPickerTest {
    private ForumSession session;

    @Before
    public void setUp() throws Exception {
        session = new ForumSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void typedAtPicksASearchedMember() throws Exception {
        BBSPostActivity post = Robolectric.buildActivity(BBSPostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BBSPostActivity.class).putExtra("page_type", 6)).setup().get();
        AtEditView content = (AtEditView) post.findViewById(ResourceIds2.Id.etContent);
        content.requestFocus();
        content.append("@");
        BBSAtActivity picker = ForumSession.next(post, BBSAtActivity.class);

        ((EditText) picker.findViewById(ResourceIds2.Id.etSearchContent)).setText("小");
        picker.findViewById(ResourceIds2.Id.btn_search).performClick();
        RecyclerView found = (RecyclerView) picker.findViewById(ResourceIds2.Id.searchRecyclerView);
        StubSites.await(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getItemCount());
        ForumSession.row(found, 0).findViewById(ResourceIds2.Id.llMyChoice).performClick();
        ForumSession.finishInto(post, picker);

        assertEquals("@小波 ", content.getText().toString());
    }
}
