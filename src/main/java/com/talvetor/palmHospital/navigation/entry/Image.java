package com.talvetor.palmHospital.navigation.entry;

public class Image {

    private int id;
    private String fileName;

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
