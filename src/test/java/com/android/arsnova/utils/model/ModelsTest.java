/*
 * Checks the model classes' JSON round trips and the rules they apply to input. GenericApp and
 * SlotItem-style models serialise through toJSON and come back through fromJSON given the target
 * class. Host must parse JSON that carries comments, and PhpCaller and its subclasses must differ
 * in whether HTML characters are escaped. ProtectionLevel is saved and loaded through the
 * application context.
 */
package com.android.arsnova.utils.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.arsnova.utils.apps.GenericApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Models and their JSON form (job 13).
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void modelJsonHoldsOnlyExposedFields() {
        // The third constructor argument is left null; only the package, display name,
        // authorisation state and sub-app flag are read back.
        GenericApp app = new GenericApp("com.example.notes", "Notes", null);
        app.setSubApp(true);
        String json = app.toJSON(GenericApp.class);
        assertTrue(json.contains("\"packageName\":\"com.example.notes\""));
        // subApp is set to true yet must stay out of the JSON, so after the round trip it falls
        // back to false, and isAuthorized reads back as UNAUTHORIZED.
        assertFalse(json.contains("subApp"));

        GenericApp back = (GenericApp) new GenericApp().fromJSON(json, GenericApp.class);
        assertEquals("Notes", back.getDisplayedName());
        assertEquals(GenericApp.UNAUTHORIZED, back.isAuthorized());
        assertFalse(back.isSubApp());
    }

    @Test
    public void unknownUserTitleBecomesMr() {
        GenericUser user = new GenericUser();
        user.setUserTitle(GenericUser.TITLE_MISS);
        assertEquals(GenericUser.TITLE_MISS, user.getUserTitle());
        user.setUserTitle("Mrs");
        assertEquals(GenericUser.TITLE_MR, user.getUserTitle());
        user.setUserTitle(null);
        assertEquals(GenericUser.TITLE_MR, user.getUserTitle());
    }

    @Test
    public void hostReadsJsonWithComments() {
        // The input mixes line and block comments, a double slash inside a quoted URL, and
        // comment-like text inside a quoted value; only the real comments may be dropped, and fv,
        // absent from the input, must read 1.
        Host host = Host.fromGSON("{\n// the host\n\"host\": \"h1\", /* not \"a\": 1 */\n"
                + "\"url\": \"http://example.com/a//b\", // trailing\n\"ttl\": 5 /* end */}");
        assertEquals("h1", host.getHost());
        assertEquals("http://example.com/a//b", host.getUrl());
        assertEquals(5, host.getTtl());
        assertEquals(1, host.getFv());
        assertEquals("say \"// hi\"", Host.fromGSON("{\"process\": \"say \\\"// hi\\\"\"}").getProcess());
    }

    @Test
    public void phpCallerEscapesHtmlWhereParamsDoNot() {
        GenericApp me = new GenericApp("a<b", "x=y&z", null);
        String escaped = new PhpCaller("Users", "get", me, "fr").toJson();
        assertTrue(escaped.contains("a\\u003cb") && escaped.contains("x\\u003dy\\u0026z"));

        PhpCallerParam param = new PhpCallerParam("Users", "set", me, me, "en");
        assertTrue(param.toJson().contains("\"php_param\":{\"displayedName\":\"x=y&z\""));
        assertEquals("set", PhpCallerParam.fromJson(param.toJson()).getPhp_method());
        // Read as a plain PhpCaller, the param JSON yields an empty session cookie rather than
        // null.
        assertEquals("", PhpCaller.fromJson(param.toJson()).getSession_cookie());
        assertEquals(param.toJson(), new PhpCallerParamWithoutEscapeHtml("Users", "set", me, me, "en").toJson());
    }

    @Test
    public void protectionLevelIsSavedAndLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing saved, load gives the transparent level; after saving the kids level, load
        // returns that instead.
        assertEquals(ProtectionLevel.PROTECTION_LEVEL_TRANSPARENT, ProtectionLevel.load(context).getProtectionLevel());
        new ProtectionLevel(ProtectionLevel.PROTECTION_LEVEL_KIDS).save(context);
        assertEquals(ProtectionLevel.PROTECTION_LEVEL_KIDS, ProtectionLevel.load(context).getProtectionLevel());
    }
}
