/*
 * Keeps a frame root and two card views. card1 is exposed as firstCard and card2 as secondCard,
 * both assigned once in the constructor.
 */
package app.download.binding;

import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

/**
 * Views of a layout holding two cards.
 */
public final class CardsBinding {
    public final FrameLayout root;

    public final CardView firstCard;

    public final CardView secondCard;

    public CardsBinding(
            FrameLayout root,
            CardView card1,
            CardView card2
    ) {
        this.root = root;
        this.firstCard = card1;
        this.secondCard = card2;
    }
}
