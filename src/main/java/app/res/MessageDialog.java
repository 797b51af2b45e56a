/*
 * Shows a message dialog with an optional title, a type icon and up to three buttons, set up
 * through chained setters that only store values. onCreate reads those values once, so they must
 * be set before the dialog is first shown; setter calls after that change nothing on screen. The
 * constructor sets a default right button labelled with the ok string, whose listener dismisses
 * the dialog. Button and icon clicks pass through small listener classes that read the
 * package-private listener fields at click time.
 */
package app.res;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.reflexisinc.reflexisess42.R;

public class MessageDialog extends Dialog {
    private String message;
    private String title;

    private String leftText;
    private String rightText;
    private String midText;
    /**
     * Package-private so the click listener classes can read them; leftListener and midListener
     * start null.
     */
    ButtonListener leftListener;
    ButtonListener rightListener;
    ButtonListener midListener;
    /**
     * 0 shows the success icon, 1 error, 2 alert and 3 hides the icon; any other value keeps the
     * layout's own image.
     */
    private int type = 0;


    public MessageDialog(@NonNull Context context) {
        super(context);
        rightText = context.getString(R.string.ok);
        rightListener = new DismissClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.rui_dialog_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        RelativeLayout rL = findViewById(R.id.rootRL);
        //set new width in run time:
        if (width < displayMetrics.densityDpi / 160f * 500) {
            rL.getLayoutParams().width = width - (int) (displayMetrics.densityDpi / 160f * 24);
        } else {
            rL.getLayoutParams().width = (int) (displayMetrics.densityDpi / 160f * 500);
        }


        ImageView dialogType = findViewById(R.id.dialogTypeIV);
        //Set message type icon
        if (type == 0) {
            dialogType.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_dialoguesuccess));
        } else if (type == 1) {
            dialogType.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_dialogueerror));
        } else if (type == 2) {
            dialogType.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_dialoguealert));
        } else if (type == 3) {
            dialogType.setVisibility(View.GONE);
        }

        TextView titleTV = findViewById(R.id.titleTV);
        TextView messageTV = findViewById(R.id.messageTV);
        AppCompatButton buttonLeft = findViewById(R.id.buttonLeft);
        AppCompatButton buttonRight = findViewById(R.id.buttonRight);
        AppCompatButton buttonMid = findViewById(R.id.buttonMid);
        if (title != null) {
            titleTV.setText(title);
        } else {
            // GONE removes the title's space, whereas the buttons below go INVISIBLE and keep
            // their slots in the layout.
            titleTV.setVisibility(View.GONE);
        }
        // A null message shows as empty text.
        messageTV.setText(message);
        if (leftText != null) {
            buttonLeft.setText(leftText);
        } else {
            buttonLeft.setVisibility(View.INVISIBLE);
        }

        if (rightText != null) {
            buttonRight.setText(rightText);
        } else {
            buttonRight.setVisibility(View.INVISIBLE);
        }

        if (midText != null) {
            buttonMid.setText(midText);
        } else {
            buttonMid.setVisibility(View.INVISIBLE);
        }

        buttonLeft.setOnClickListener(new LeftButtonClickListener(this));
        buttonRight.setOnClickListener(new RightButtonClickListener(this));
        buttonMid.setOnClickListener(new MidButtonClickListener(this));
        // The icon calls the right button's listener, so both trigger one action.
        dialogType.setOnClickListener(new IconClickListener(this));
    }

    public MessageDialog setRightButton(String text, ButtonListener listener) {
        rightText = text;
        rightListener = listener;
        return this;
    }


    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    /**
     * Overloads Dialog.setTitle for String arguments and only stores the text for the title view;
     * a CharSequence argument still goes to Dialog's own window title.
     */
    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setType(int type) {
        this.type = type;
        return this;
    }

    public interface ButtonListener {
        void onButtonClick(Dialog dialog, View v);
    }
}
