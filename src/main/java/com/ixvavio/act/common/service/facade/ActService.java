/*
 * Declares two operations that each return a Response: one takes an Integer id and a Long userId,
 * and the other lists ActivityDTOs.
 */
package com.ixvavio.act.common.service.facade;

import com.ixvavio.act.common.service.facade.model.ActivityDTO;
import com.ixvavio.act.common.service.facade.model.Response;

import java.util.List;

public interface ActService {

    Response<?> open(Integer id, Long userId);

    Response<List<ActivityDTO>> selectAct();
}
