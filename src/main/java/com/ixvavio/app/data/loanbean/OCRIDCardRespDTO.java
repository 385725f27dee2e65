package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

/**
 * Result of reading an ID card: which side was read ("front" or "back"), the name and the card
 * number. The field names follow the recognition service's JSON.
 */
public class OCRIDCardRespDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String side;

    private String name;

    private String id_card_number;

    public String getSide() {
        return side;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }
}
