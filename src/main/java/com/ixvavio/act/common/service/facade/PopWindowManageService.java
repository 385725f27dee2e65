/*
 * Declares pop-window management operations that all return a Response. They fetch one output DTO
 * by Long id, fetch a PageResult page of output DTOs for a PageParam carrying an input DTO, and
 * update from an input DTO, reporting a Boolean.
 */
package com.ixvavio.act.common.service.facade;

import com.ixvavio.act.common.service.facade.model.PageParam;
import com.ixvavio.act.common.service.facade.model.PageResult;
import com.ixvavio.act.common.service.facade.model.PopWindowManageInputDTO;
import com.ixvavio.act.common.service.facade.model.PopWindowManageOutputDTO;
import com.ixvavio.act.common.service.facade.model.Response;

public interface PopWindowManageService {
    Response<PopWindowManageOutputDTO> queryActivity(Long id);

    Response<PageResult<PopWindowManageOutputDTO>> queryActivities(PageParam<PopWindowManageInputDTO> pageParam);

    Response<Boolean> updateActivity(PopWindowManageInputDTO inputDTO);
}
