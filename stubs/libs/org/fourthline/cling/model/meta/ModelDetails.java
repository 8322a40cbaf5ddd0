// Stand-in for Cling's org.fourthline.cling.model.meta.ModelDetails (cling-core is not served by Maven Central).
package org.fourthline.cling.model.meta;

public class ModelDetails {
    private final String modelName;
    private final String modelDescription;

    public ModelDetails(String modelName, String modelDescription) {
        this.modelName = modelName;
        this.modelDescription = modelDescription;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelDescription() {
        return modelDescription;
    }
}
