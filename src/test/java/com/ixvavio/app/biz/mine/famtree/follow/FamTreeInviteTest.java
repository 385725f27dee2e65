package com.ixvavio.app.biz.mine.famtree.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.app.driver.Driver;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The family-tree and share invites. The page is opened as the family-tree RN
 * page (CommonModule.famTreeToFollow / famTreeAdd / famTreeShare) and the gold page open it: by
 * intent with where_from, as the RN host is not in this build.
 */
@RunWith(RobolectricTestRunner.class)
public class FamTreeInviteTest {

    private static final String PAGE = "open com.ixvavio.app.biz.mine.famtree.follow.FollowActivity bundle.where_from=";

    private final JsonObject user = MineUsers.add("13900001581", "蒋老汉");

    @After
    public void removeUser() {
        MineUsers.remove(user);
        MineUsers.store().list("genealogyLinks").removeIf(l -> l.get("genealogyOwner").getAsLong() == MineUsers.id(user));
    }

    private List<JsonObject> links() {
        return MineUsers.store().list("genealogyLinks").stream()
                .filter(l -> l.get("genealogyOwner").getAsLong() == MineUsers.id(user)).collect(Collectors.toList());
    }

    @Test
    public void copyAndAddInvitesKeepALinkAndEveryInviteOpensTheChatWithIt() {
        MineUsers.follow(user, MineUsers.store().find("users", "partyId", "9006"));
        Driver driver = Driver.startLoggedIn("13900001581", MineUsers.PASSWORD);
        driver.run(PAGE + "from_copy");
        assertTrue(driver.run("tap 张三叔").contains("-> ConversationActivity"));
        assertTrue(driver.run("show").contains("[家谱邀请]"));
        assertEquals(1, links().size());
        assertEquals(9006, links().get(0).get("partyId").getAsLong());
        assertEquals("COPY", links().get(0).get("type").getAsString());
        driver.run("back");

        driver.run(PAGE + "from_add bundle.parent_id=7001");
        assertTrue(driver.run("tap 张三叔").contains("-> ConversationActivity"));
        assertEquals(2, links().size());
        assertEquals(7001, links().get(1).get("parentId").getAsLong());
        assertEquals("ADD", links().get(1).get("type").getAsString());
        driver.run("back");

        // the family tree's share and the gold page's picture-and-text share need no link
        driver.run(PAGE + "from_share");
        assertTrue(driver.run("tap 张三叔").contains("-> ConversationActivity"));
        driver.run("back");
        driver.run(PAGE + "form_gold bundle.share_title=金币翻倍 bundle.share_url=http://localhost/gold");
        assertTrue(driver.run("tap 张三叔").contains("-> ConversationActivity"));
        assertTrue(driver.run("show").contains("金币翻倍"));
        assertEquals(2, links().size());
    }
}
