/*
 * Listens for contact update events that carry a jid String and refreshes the fragment's watched
 * contact when the update concerns the contact this callback was built for.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

import kik.common.model.Contact;

final class ContactUpdateCallback extends EventListener
{

    final KikCodeFragment fragment;
    final Contact user;

    ContactUpdateCallback(KikCodeFragment codeFragment, Contact contact)
    {
        super();
        fragment = codeFragment;
        user = contact;
    }

    @Override
    public final void onEvent(Object sender, Object value)
    {
        String jid = (String)value;
        // Only react to updates for the contact this code belongs to
        if(jid.equals(user.getJid().asString()))
        {
            // The lookup can return null, in which case the fragment keeps the contact it already
            // has and nothing is redrawn.
            Contact contact = fragment.contacts.getContact(jid, false);
            if(contact != null)
                KikCodeFragment.updateWatchedContact(fragment, contact);
        }
    }
}
