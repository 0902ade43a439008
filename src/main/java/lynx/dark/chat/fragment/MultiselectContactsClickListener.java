/*
 * Sends any click on its view to the multiselect fragment's onDoneClicked, whichever view was
 * clicked.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class MultiselectContactsClickListener implements View.OnClickListener
{
	final KikMultiselectContactsListFragment fragment;

	MultiselectContactsClickListener(KikMultiselectContactsListFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		fragment.onDoneClicked();
	}
}
