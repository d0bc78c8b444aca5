package app.snackbar

import androidx.compose.runtime.Composable

/**
 * Holds the form field's shared composable lambda.
 */
public object FormFieldComposables {
    /**
     * This points at FormFieldIconLambda's single instance, so all callers share one lambda.
     */
    public val formFieldIcon: @Composable () -> Unit =
        FormFieldIconLambda.lambda
}
