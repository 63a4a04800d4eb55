/*
 * Holds the intent and argument keys shared by the album screens, along with the default selection
 * limit. AlbumActivity reads MAX_COUNT and NEXT_BUTTON_TEXT from its launch intent. AlbumFragment
 * carries ENTITY, MAX_COUNT and NEXT_BUTTON_TEXT in its arguments and uses ALBUM_MAX_COUNT_DEFAULT
 * when MAX_COUNT is absent.
 */
package com.telrotec.ikui.album;

public interface AlbumConstant {
    // 选择类型
    String ALBUM_TYPE = "album_type";

    /**
     * 选择索引
     */
    String SELECTION_RLV_POSITION = "selection_rlv_position";
    /**
     * 选择 - x坐标偏移
     */
    String SELECTION_RLV_X_OFFSET = "selection_rlv_x_offset";

    /**
     * 实体类
     */
    String ENTITY = "entity";

    /**
     * 最大容量
     */
    String MAX_COUNT = "max_count";

    /**
     * 下一步文字
     */
    String NEXT_BUTTON_TEXT = "next_button_text";

    /**
     * 开始位置
     */
    String START_COUNT = "start_count";

    /**
     * 默认最大图片可选中数量
     */
    int ALBUM_MAX_COUNT_DEFAULT = 9;
}
