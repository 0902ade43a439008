/*
 * Code callback that clears the fragment and then installs a freshly generated code.
 */
package lynx.dark.chat.fragment;

final class ResetCodeCallback extends KikCodeFragment.CodeCallback
{

    final KikCodeFragment fragment;

    ResetCodeCallback(KikCodeFragment codeFragment)
    {
        // The superclass is an inner class of KikCodeFragment, so its constructor needs the
        // enclosing instance given through codeFragment.super.
        codeFragment.super((byte) 0);
        fragment = codeFragment;
    }

    @Override
    final void onAction()
    {
        fragment.reset();
        fragment.setCode(KikCodeFragment.generateCode());
    }
}
