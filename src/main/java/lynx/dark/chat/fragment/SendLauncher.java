/*
 * Opens the next screen of the send flow for a SendToFragment and attaches the matching result
 * callback. When the fragment's openCompose flag is set, it starts the compose screen with the
 * shared content's id. Otherwise it starts the user picker with the fragment's user filter and the
 * same content id.
 */
package lynx.dark.chat.fragment;

import lynx.dark.chat.activity.ActivityLauncher;

final class SendLauncher
  implements Runnable
{
  final SendToFragment fragment;
  
  SendLauncher(SendToFragment sendToFragment)
  {
    this.fragment = sendToFragment;
  }
  
  public final void run()
  {
    if (this.fragment.openCompose)
    {
      KikComposeFragment.ComposeBundle composeBundle = new KikComposeFragment.ComposeBundle();
      composeBundle.composeOptions().withContentId(this.fragment.sharedContent.getContentId());
      ActivityLauncher.from(composeBundle, this.fragment.getActivity()).startForResult().add(new ComposeLaunchCallback(this));
      // Stops here so the user picker is not launched as well.
      return;
    }
    KikSelectUserFragment.SelectUserBundle selectUserBundle = new KikSelectUserFragment.SelectUserBundle();
    selectUserBundle.selectOptions().withFilter(this.fragment.userFilter).withContentId(this.fragment.sharedContent.getContentId());
    ActivityLauncher.from(selectUserBundle, this.fragment.getActivity()).startForResult().add(new SelectUserLaunchCallback(this));
  }
}
