/*
 * Applies the fragment's current chat colour to the draw area first, so the updateView call that
 * follows redraws with that colour.
 */
package lynx.dark.chat.fragment;

final class RefreshCodeRunnable
        implements Runnable
{

    final KikCodeFragment fragment;

    RefreshCodeRunnable(KikCodeFragment codeFragment)
    {
        super();
        fragment = codeFragment;
    }

    @Override
    public final void run()
    {
        fragment._drawArea.setColour(fragment.chat);
        fragment.updateView();
    }
}
