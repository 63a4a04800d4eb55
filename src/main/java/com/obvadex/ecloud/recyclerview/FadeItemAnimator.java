/*
 * Queues adds and removes until RecyclerView calls runPendingAnimations, then starts an alpha fade
 * for each and tracks it in running until its end listener reports it finished. Moves and changes
 * are reported finished at once and return false, so nothing is queued for them. isRunning is true
 * while any of the three lists is non-empty, and dispatchAnimationsFinished is sent when the last
 * fade ends or is ended.
 */
package com.obvadex.ecloud.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Fades added rows in and removed rows out; moved and changed rows take their place at once, so a
 * row that is updated in place (a live ping or roam result) does not flicker.
 */
public class FadeItemAnimator extends SimpleItemAnimator {

    /**
     * Holders queued by animateAdd and animateRemove, waiting for runPendingAnimations.
     */
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    /**
     * Holders whose fade has started and whose end listener has not yet run.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public FadeItemAnimator() {
        // With change animations off, notifyItemChanged rebinds the same holder instead of pairing
        // an old and a new one.
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Stops any earlier fade on a reused holder before queueing it again.
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Added rows start invisible so they do not show at full opacity before their fade begins.
        holder.itemView.setAlpha(0f);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        // Returning false tells RecyclerView this call needs no runPendingAnimations pass.
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        // The same holder is not reported twice when old and new are one view.
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemoves) {
            fade(holder, false);
        }
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            fade(holder, true);
        }
        // Cleared after both loops, since fade only adds to running and never touches the pending
        // lists.
        pendingRemoves.clear();
        pendingAdds.clear();
    }

    private void fade(final RecyclerView.ViewHolder holder, final boolean in) {
        final View view = holder.itemView;
        running.add(holder);
        if (in) {
            dispatchAddStarting(holder);
        } else {
            dispatchRemoveStarting(holder);
        }
        view.animate().alpha(in ? 1f : 0f).setDuration(in ? getAddDuration() : getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's animator is reused by later animations on this view, so the
                        // listener is dropped to keep it from firing for them.
                        view.animate().setListener(null);
                        // Alpha goes back to 1 after a remove too, so a recycled view is not
                        // reused invisible.
                        view.setAlpha(1f);
                        running.remove(holder);
                        if (in) {
                            dispatchAddFinished(holder);
                        } else {
                            dispatchRemoveFinished(holder);
                        }
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                }).start();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        // Cancelling a running fade triggers its end listener, which removes it from running and
        // dispatches its finish.
        holder.itemView.animate().cancel();
        if (pendingRemoves.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        if (pendingAdds.remove(holder)) {
            holder.itemView.setAlpha(1f);
            dispatchAddFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        // Each cancel runs that fade's end listener, which takes it out of running; the copy
        // avoids changing the list while iterating.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !running.isEmpty();
    }
}
