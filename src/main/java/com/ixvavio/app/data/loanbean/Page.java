package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

/**
 * Common parent of the loan records that are sent between screens in a Bundle
 * (ProductDTO, ProductResDTO, OrderDTO).
 */
public class Page implements Serializable {

    private static final long serialVersionUID = 1L;
}
