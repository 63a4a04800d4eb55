/*
 * Response wrapper whose data field holds the DealerInfoEntity payload.
 */
package com.obvadex.ecloud.entity.dealer;

import com.telrotec.common.entity.IKBaseEntity;

public class DealerInfoResult extends IKBaseEntity {
    public DealerInfoEntity data;
}
