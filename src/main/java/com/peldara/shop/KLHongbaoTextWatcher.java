/*
 * Moves focus through KLHongbaoActivity's eight invite-code boxes as the user types or deletes.
 * After each change it checks which box has focus, not the edited text. A filled box sends focus
 * to the next one, and an emptied box sends it back to the previous one. The eighth box triggers
 * onInviteCodeEntered once all eight hold text. Only afterTextChanged acts; the other two
 * callbacks are empty.
 */
package com.peldara.shop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class KLHongbaoTextWatcher
    implements TextWatcher {
        KLHongbaoTextWatcher(KLHongbaoActivity klhongbaoactivity)
        {
            activity = klhongbaoactivity;
        }

        /**
         * For example, typing into box 3 leaves it non-empty, so focus jumps to box 4; deleting
         * that character empties box 3, so focus returns to box 2. The Editable argument is never
         * read, so the logic depends on the focused box being the one edited. If no box has focus,
         * nothing happens.
         */
        public final void afterTextChanged(Editable editable)
        {
            // The first box has no previous box, so emptying it leaves focus where it is.
            if(activity.inviteCodeInput1.isFocused())
            {
                if(!TextUtils.isEmpty(activity.inviteCodeInput1.getText()))
                {
                    activity.inviteCodeInput2.findFocus();
                    activity.inviteCodeInput2.requestFocus();
                }
            } else
            if(activity.inviteCodeInput2.isFocused())
            {
                if(!TextUtils.isEmpty(activity.inviteCodeInput2.getText()))
                {
                    activity.inviteCodeInput3.findFocus();
                    activity.inviteCodeInput3.requestFocus();
                } else
                {
                    activity.inviteCodeInput1.findFocus();
                    activity.inviteCodeInput1.requestFocus();
                }
            } else
            if(activity.inviteCodeInput3.isFocused())
            {
                if(!TextUtils.isEmpty(activity.inviteCodeInput3.getText()))
                {
                    activity.inviteCodeInput4.findFocus();
                    activity.inviteCodeInput4.requestFocus();
                } else
                {
                    activity.inviteCodeInput2.findFocus();
                    activity.inviteCodeInput2.requestFocus();
                }
            } else
            if(activity.inviteCodeInput4.isFocused())
            {
                if(!TextUtils.isEmpty(activity.inviteCodeInput4.getText()))
                {
                    activity.inviteCodeInput5.findFocus();
                    activity.inviteCodeInput5.requestFocus();
                } else
                {
                    activity.inviteCodeInput3.findFocus();
                    activity.inviteCodeInput3.requestFocus();
                }
            } else
            if(activity.inviteCodeInput5.isFocused())
            {
                if(!TextUtils.isEmpty(activity.inviteCodeInput5.getText()))
                {
                    activity.inviteCodeInput6.findFocus();
                    activity.inviteCodeInput6.requestFocus();
                } else
                {
                    activity.inviteCodeInput4.findFocus();
                    activity.inviteCodeInput4.requestFocus();
                }
            } else
            if(activity.inviteCodeInput6.isFocused())
            {
                if(!TextUtils.isEmpty(activity.inviteCodeInput6.getText()))
                {
                    activity.inviteCodeInput7.findFocus();
                    activity.inviteCodeInput7.requestFocus();
                } else
                {
                    activity.inviteCodeInput5.findFocus();
                    activity.inviteCodeInput5.requestFocus();
                }
            } else
            if(activity.inviteCodeInput7.isFocused())
            {
                if(!TextUtils.isEmpty(activity.inviteCodeInput7.getText()))
                {
                    activity.inviteCodeInput8.findFocus();
                    activity.inviteCodeInput8.requestFocus();
                } else
                {
                    activity.inviteCodeInput6.findFocus();
                    activity.inviteCodeInput6.requestFocus();
                }
            } else
            if(activity.inviteCodeInput8.isFocused())
            {
                // The last box checks all eight boxes, not just itself. If any box is empty,
                // including box 8 after a delete, focus goes back to box 7 rather than to the
                // empty box, and onInviteCodeEntered is not called.
                if(!TextUtils.isEmpty(activity.inviteCodeInput1.getText()) && !TextUtils.isEmpty(activity.inviteCodeInput2.getText()) && !TextUtils.isEmpty(activity.inviteCodeInput3.getText()) && !TextUtils.isEmpty(activity.inviteCodeInput4.getText()) && !TextUtils.isEmpty(activity.inviteCodeInput5.getText()) && !TextUtils.isEmpty(activity.inviteCodeInput6.getText()) && !TextUtils.isEmpty(activity.inviteCodeInput7.getText()) && !TextUtils.isEmpty(activity.inviteCodeInput8.getText()))
                {
                    activity.onInviteCodeEntered();
                } else
                {
                    activity.inviteCodeInput7.findFocus();
                    activity.inviteCodeInput7.requestFocus();
                }
            }
        }

        public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
        {
        }

        public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
        {
        }

        /**
         * Activity whose inviteCodeInput1 to inviteCodeInput8 fields this watcher reads and
         * refocuses.
         */
        final KLHongbaoActivity activity;
    }
