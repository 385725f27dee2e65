/*
 * Carries a product list and a constant list for a loan page on top of BaseDTO; both are null
 * until set and have package access, so same-package code can read them directly.
 */
package com.ixvavio.app.data.loanbean;

import java.util.List;

public class LoanPageParamDTO extends BaseDTO {
    List<ProductDTO>  productDTOList;
    List<ConstantDTO> constantDTOList;

    public List<ConstantDTO> getConstantDTOList() {
        return constantDTOList;
    }

    public List<ProductDTO> getProductDTOList() {
        return productDTOList;
    }

    public void setConstantDTOList(List<ConstantDTO> constantDTOList) {
        this.constantDTOList = constantDTOList;
    }

    public void setProductDTOList(List<ProductDTO> productDTOList) {
        this.productDTOList = productDTOList;
    }
}
