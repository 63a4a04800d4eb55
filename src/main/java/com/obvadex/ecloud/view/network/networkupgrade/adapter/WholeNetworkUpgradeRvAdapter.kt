/*
 * Shows a list of upgrade entries, each with an image, a select toggle, a delete button and an
 * animated progress background. The adapter keeps the two click listeners and passes their current
 * values to each view holder when it is created. Each holder owns one ObjectAnimator that drives
 * the background's "progress" property. The entity's recordProgress holds the value the last bind
 * animated to, so each new bind continues from there. A progress listener rewrites the schedule
 * text as the value moves.
 */
package com.obvadex.ecloud.view.network.networkupgrade.adapter

import android.animation.ObjectAnimator
import android.util.Log
import android.view.ViewGroup
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemRvWholeNetworkUpgradeListBinding
import com.obvadex.ecloud.view.network.networkupgrade.bean.WholeNetworkUpgradeData
import com.bumptech.glide.Glide
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder

class WholeNetworkUpgradeRvAdapter
    : IKAdapter<WholeNetworkUpgradeData, WholeNetworkUpgradeRvAdapter.WholeNetworkUpgradeItemViewHolder>() {

    // Holders copy these listeners when they are created, so set them before the list first
    // creates holders; holders created earlier keep the old value, possibly null.
    private var onItemSelectClickListener: ((Int, WholeNetworkUpgradeData) -> Unit)? = null
    private var onItemDeleteClickListener: ((Int, WholeNetworkUpgradeData) -> Unit)? = null

    fun setOnItemSelectClickListener(listener: ((Int, WholeNetworkUpgradeData) -> Unit)) {
        this.onItemSelectClickListener = listener
    }

    fun setOnItemDeleteClickListener(listener: ((Int, WholeNetworkUpgradeData) -> Unit)) {
        this.onItemDeleteClickListener = listener
    }

    // Passes whatever listeners are set at this moment.
    override fun onMQCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WholeNetworkUpgradeItemViewHolder {
        return WholeNetworkUpgradeItemViewHolder(
            parent,
            onItemSelectClickListener,
            onItemDeleteClickListener
        )
    }

    class WholeNetworkUpgradeItemViewHolder(
        viewGroup: ViewGroup,
        private val onItemSelectClickListener: ((Int, WholeNetworkUpgradeData) -> Unit)?,
        private val onItemDeleteClickListener: ((Int, WholeNetworkUpgradeData) -> Unit)?
    ) : IKViewHolder<WholeNetworkUpgradeData, ItemRvWholeNetworkUpgradeListBinding>(
        viewGroup,
        R.layout.item_rv_whole_network_upgrade_list
    ) {

        /**
         * Created once per holder and reused across binds, so a recycled holder must cancel it
         * before showing another entry.
         */
        private var animator: ObjectAnimator? = null
        /**
         * The entry shown by the previous bind; it lets the next bind tell a refresh of the same
         * entry from a recycled holder.
         */
        private var boundEntity: WholeNetworkUpgradeData? = null

        init {
            // Animates itemBg through its "progress" property setter; the 0 to 0 range is replaced
            // before every start.
            animator = ObjectAnimator.ofFloat(bindingView.itemBg, "progress", 0F, 0F)
        }

        override fun onBindViewHolder(entity: WholeNetworkUpgradeData, position: Int) {
            // Compares identities of the previous and new entry. For example, a progress refresh
            // of the same upgrade gives true, while a recycled holder showing a different entry
            // gives false.
            val sameItem = boundEntity?.identity == entity.identity
            boundEntity = entity
            bindingView.data = entity
            bindingView.itemSelect.setBackgroundResource(if (entity.isSelect) R.drawable.ic_network_up_select else R.drawable.ic_network_up_unselect)
            Glide.with(bindingView.itemImage.context).load(entity.extra.image)
                .into(bindingView.itemImage)

            if (entity.isSchedule) {
                // The gain since the last bind, clamped at 0. For example, progress 60 with
                // recordProgress 40 gives 20.
                var progress = entity.upgrade.progress.minus(entity.upgrade.recordProgress)
                if (progress < 0) progress = 0


                // While the same entry is still animating, it restarts from the value now on
                // screen and keeps the old duration, so the bar does not jump back to
                // recordProgress.
                if (animator?.isRunning == true && sameItem) {
                    animator?.cancel()
                    Log.e("ProgressView", "ssssssssss: " + entity.upgrade.progress.toFloat())
                    animator?.setFloatValues(
                        bindingView.itemBg.progress,
                        entity.upgrade.progress.toFloat()
                    )
                    animator?.start()

                } else {
                    animator?.cancel()
                    animator?.setFloatValues(
                        entity.upgrade.recordProgress.toFloat(),
                        entity.upgrade.progress.toFloat()
                    )
                    // Duration scales the gain against the target. For example, 20 * 10000 / 60
                    // gives about 3333 ms.
                    animator?.duration = (progress.times(10000f) / entity.upgrade.progress).toLong()
                    animator?.start()
                }


                // Set again on every bind, so the text follows the animator of the entry shown
                // now.
                bindingView.itemBg.setOnProgressChangeListener {
                    val progress = it.toInt()
                    Log.e("ProgressView", "ssssssssss22222: $progress")
                    bindingView.itemTvSchedule.text = String.format(
                        IKBaseApplication.context.getString(R.string.string_下载中_it_toInt_),
                        progress.toString()
                    )

                }

                // Mutates the entity so the next bind animates from this target.
                entity.upgrade.recordProgress = entity.upgrade.progress
            } else {
                // Stops any animation left from a previous entry in this holder and clears its
                // listener before zeroing the bar.
                animator?.cancel()
                bindingView.itemBg.setOnProgressChangeListener { }
                bindingView.itemBg.progress = 0f
            }


            bindingView.itemSelect.setOnClickListener {
                // Flips the flag on the entity and redraws only the icon, without a rebind, then
                // reports the change.
                entity.isSelect = !entity.isSelect
                bindingView.itemSelect.setBackgroundResource(if (entity.isSelect) R.drawable.ic_network_up_select else R.drawable.ic_network_up_unselect)
                onItemSelectClickListener?.invoke(adapterPosition, entity)
            }

            bindingView.itemDelete.setOnClickListener {
                // adapterPosition is read at click time, not at bind time.
                onItemDeleteClickListener?.invoke(adapterPosition, entity)
            }
        }
    }
}
