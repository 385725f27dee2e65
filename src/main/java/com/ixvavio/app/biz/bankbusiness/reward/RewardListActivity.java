/*
 * Hosts a RewardListFragment under a toolbar and hands it the bundle from the launch intent.
 * handleIntent builds and adds the fragment and records the node party id from that bundle.
 * initData2 reads that id to choose the title, which depends on whether it matches the signed-in
 * user's party id.
 */
package com.ixvavio.app.biz.bankbusiness.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.utils.StringUtils;

public class RewardListActivity extends ToolbarActivity{

  private RewardListFragment rewardListFragment;

  public static final String NODE_PARTY_ID_KEY = "nodePartyId";

  public static final String NODE_MANAGER_PARTY_ID_KEY = "nodeManagerPartyId";

  //上一个界面传过来的nodePartyId
  private String partyId;

  /**
   * The bundle goes under the extra key bundle, which handleIntent reads back; callers put the
   * node ids under the two key constants.
   */
  public static Intent newIntent(Context context, Bundle bundle) {
    Intent intent = new Intent(context, RewardListActivity.class);
    intent.putExtra("bundle",bundle);
    return intent;
  }

  @Override
  protected void handleIntent(Intent intent){
    super.handleIntent(intent);
    if (intent == null) return;

    Bundle mBundle = intent.getBundleExtra("bundle");
    if(mBundle == null) return;

    // Concatenation turns whatever value is stored into text, for example a Long 42 into "42", so
    // it can be compared with userId, which is built the same way.
    partyId = ""+mBundle.get(NODE_PARTY_ID_KEY);

    // The fragment is added here rather than through createFragment, so with no intent or no
    // bundle the container stays empty.
    rewardListFragment = new RewardListFragment();
    rewardListFragment.setArguments(mBundle);
    getSupportFragmentManager().beginTransaction()
            .add(R.id.contentFrame, rewardListFragment)
            .commit();
  }

  @Override
  protected void initData2(){
    super.initData2();
    toolbar.setNavigationIcon(R.drawable.back);
    String userId = ""+ClientConfig.getInstance().getUser().getPartyId();
    // the current user's own node shows the "mine" title
    if (!StringUtils.isEmpty((CharSequence) partyId) && userId.equals(partyId)){
      setTitle(R.string.reward_list_title_mine);
    }else{
      setTitle(R.string.reward_list_title);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_common_layout;
  }

  @Override protected BaseFragment createFragment() {
    return null;
  }

  @Override protected int getContainerId() {
    return R.id.contentFrame;
  }

}
