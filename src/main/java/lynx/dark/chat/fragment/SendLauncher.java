package lynx.dark.chat.fragment;

import lynx.dark.chat.activity.ActivityLauncher;

/**
 * Opens the next screen for the shared content: the compose screen when openCompose is set,
 * otherwise the user picker filtered by userFilter.
 */
final class SendLauncher
  implements Runnable
{
  final SendToFragment fragment;
  
  SendLauncher(SendToFragment paramSendToFragment)
  {
    this.fragment = paramSendToFragment;
  }
  
  public final void run()
  {
    if (this.fragment.openCompose)
    {
      KikComposeFragment.ComposeBundle localComposeBundle = new KikComposeFragment.ComposeBundle();
      localComposeBundle.composeOptions().withContentId(this.fragment.sharedContent.getContentId());
      ActivityLauncher.from(localComposeBundle, this.fragment.getActivity()).startForResult().add(new ComposeLaunchCallback(this));
      return;
    }
    // Both paths pass the same content id and start for a result, which their own callback
    // handles.
    KikSelectUserFragment.SelectUserBundle localSelectUserBundle = new KikSelectUserFragment.SelectUserBundle();
    localSelectUserBundle.selectOptions().withFilter(this.fragment.userFilter).withContentId(this.fragment.sharedContent.getContentId());
    ActivityLauncher.from(localSelectUserBundle, this.fragment.getActivity()).startForResult().add(new SelectUserLaunchCallback(this));
  }
}
