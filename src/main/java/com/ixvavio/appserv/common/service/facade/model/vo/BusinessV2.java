/*
 * Value object carrying two lists of BusinessVo, with its builder, both constructors and accessors
 * generated by Lombok.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Generated equals and hashCode compare only the two lists and ignore inherited BaseVo fields,
 * because callSuper is false.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class BusinessV2 extends BaseVo {
    private List<BusinessVo> firstBusinessVos;
    private List<BusinessVo> businessVos;
}
